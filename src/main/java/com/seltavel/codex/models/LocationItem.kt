/*
 * Holds one selectable key/value location entry and writes it to a Parcel as selected flag, key,
 * then value; createFromParcel reads the same three fields in that order, and LocationModel nests
 * these records inline in its own parcel.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class LocationItem(
    var selected: Boolean,
    var key: Int,
    var value: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LocationItem> {
        override fun createFromParcel(parcel: Parcel): LocationItem {
            return LocationItem(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LocationItem?> {
            return arrayOfNulls(size)
        }
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(key)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }


}
