package com.simplemobiletools.commons.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Stand-in for the commons library's list item: its id (c), icon drawable (g, 0 for none), text (h)
 * and whether it is the selected one (i).
 */
class SimpleListItem(@JvmField val c: Int, @JvmField val g: Int, @JvmField val h: String, @JvmField val i: Boolean) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(c)
        dest.writeInt(g)
        dest.writeString(h)
        dest.writeInt(if (i) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimpleListItem> {
            override fun createFromParcel(source: Parcel) =
                SimpleListItem(source.readInt(), source.readInt(), source.readString().orEmpty(), source.readInt() == 1)

            override fun newArray(size: Int) = arrayOfNulls<SimpleListItem>(size)
        }
    }
}
