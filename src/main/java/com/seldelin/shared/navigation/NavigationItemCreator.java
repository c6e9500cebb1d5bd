/*
 * Rebuilds a NavigationItem from a Parcel and makes typed arrays for it, as the Parcelable.Creator
 * the platform calls when unparcelling. A Parcel carries no field names, so the reads must follow
 * the write order exactly.
 */
package com.seldelin.shared.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldelin.shared.navigation.NavigationItem;

/** Parcelable creators picked by kind; kind 16 is NavigationItem's. */
public final class NavigationItemCreator implements Parcelable.Creator {
    public final int kind;

    public NavigationItemCreator(int kind) {
        this.kind = kind;
    }

    /** Reads the fields in the order NavigationItem.writeToParcel writes them. */
    @Override
    public Object createFromParcel(Parcel parcel) {
        NavigationItem item = new NavigationItem();
        item.itemId = parcel.readInt();
        item.className = parcel.readString();
        // The boolean travels as a byte, and any nonzero value reads as true.
        item.enabled = parcel.readByte() != 0;
        item.label = parcel.readString();
        return item;
    }

    @Override
    public Object[] newArray(int size) {
        return new NavigationItem[size];
    }
}
