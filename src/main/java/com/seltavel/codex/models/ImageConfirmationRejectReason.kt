/*
 * Holds a reason id and title, written to a Parcel as an int and then a string.
 * ImageConfirmationReject writes each reason inline through this class.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ImageConfirmationRejectReason(val id: Int, val title: String): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
    }

    class Creator : Parcelable.Creator<ImageConfirmationRejectReason> {
        override fun createFromParcel(parcel: Parcel): ImageConfirmationRejectReason {
            // Arguments are read in place, so the int id must come before the title, matching
            // writeToParcel.
            return ImageConfirmationRejectReason(parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImageConfirmationRejectReason?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageConfirmationRejectReason> = Creator()
    }
}
