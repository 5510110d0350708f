/*
 * Refund sub-reason that can pass through an Android Parcel, written and read field by field in a
 * fixed order: text, value, then the two required flags.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class RefundSubReason(
    val text: String,
    val value: Int,
    val isDescriptionRequired: Boolean,
    val isImageRequired: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeInt(value)
        // Booleans are written as ints, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        writeInt((if (isDescriptionRequired) 1 else 0))
        writeInt((if (isImageRequired) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RefundSubReason> {
            override fun createFromParcel(parcel: Parcel) = RefundSubReason(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<RefundSubReason?>(size)
        }
    }
}
