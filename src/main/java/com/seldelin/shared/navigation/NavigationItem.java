/*
 * A parcelable navigation entry that pairs a numeric id with a fully qualified class name, an
 * enabled flag, a label and an icon. The constructor rejects a non-null name that has no dot and
 * starts each item enabled. writeToParcel writes the id, the class name, the enabled flag as one
 * byte and the label, in that order.
 */
package com.seldelin.shared.navigation;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class NavigationItem implements Parcelable {
    public static final Creator<NavigationItem> CREATOR = new NavigationItemCreator(16);
    public int itemId;
    /**
     * Fully qualified class name bound to this item; it must contain at least one dot.
     */
    public String className;
    public boolean enabled;
    public String label;
    public Drawable icon;

    public NavigationItem(int itemId, String className) {
        this.itemId = itemId;
        // A null name is accepted; only a non-null name without a dot, such as "Home", throws.
        if (className != null && !className.contains(".")) {
            throw new RuntimeException("NavigationItem: " + className
                + " does not contains any dot. It's likely NOT a FULL name!");
        }
        this.className = className;
        this.enabled = true;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(itemId);
        parcel.writeString(className);
        parcel.writeByte(enabled ? (byte) 1 : 0);
        parcel.writeString(label);
    }

    public NavigationItem() {
    }
}
