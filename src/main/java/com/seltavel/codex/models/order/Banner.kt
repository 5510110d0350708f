/*
 * Holds an optional image path and link and parcels them as two strings.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class Banner(
    val imagePath: String?,
    val link: String?
) : Parcelable {
    /**
     * Reads imagePath then link, matching writeToParcel; either may come back null, since both
     * fields are nullable.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imagePath)
        dest.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            return Banner(parcel)
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }


}
