/*
 * Carries a link target and its display style (open-in-browser, bold, underline, color) through
 * Android Parcels. writeToParcel and CREATOR.createFromParcel use the same five-field order, so
 * the two must change together.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LinkAttributes(
    val link: String,
    val isOpenBrowser: Boolean,
    val isBold: Boolean = false,
    val isUnderLine: Boolean = false,
    val color: Int = 0
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LinkAttributes> {
        override fun createFromParcel(parcel: Parcel): LinkAttributes {
            // Fields are read in write order; each Boolean was written as 1 or 0, so any nonzero
            // int reads as true, and the !! throws if the link string comes back null.
            return LinkAttributes(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LinkAttributes?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        dest.writeInt(if (isOpenBrowser) 1 else 0)
        dest.writeInt(if (isBold) 1 else 0)
        dest.writeInt(if (isUnderLine) 1 else 0)
        dest.writeInt(color)
    }

    override fun describeContents(): Int = 0
}
