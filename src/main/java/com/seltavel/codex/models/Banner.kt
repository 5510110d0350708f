/*
 * Pairs an optional image path with a required link, and implements Parcelable by hand so a banner
 * can be written to and rebuilt from a Parcel.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Banner(
    val imagePath: String?,
    val link: String
)  : Parcelable {
    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imagePath)
        out.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Banner?> = object : Parcelable.Creator<Banner?> {
            override fun createFromParcel(parcel: Parcel): Banner {
                // Reads fields in writeToParcel's order; link was written non-null, hence !!.
                return Banner(parcel.readString(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Banner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
