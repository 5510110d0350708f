/*
 * Holds a progress bar entry with an active flag, text and numeric type as a Parcelable, written
 * and read in the same order, and @Keep protects it from shrinking.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ProgressBarItem(
    val isActive: Boolean,
    val text: String,
    val type: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProgressBarItem> {
        /**
         * The boolean travels as an int, so any nonzero value reads as active, which matches the 1
         * or 0 that writeToParcel writes.
         */
        override fun createFromParcel(parcel: Parcel): ProgressBarItem =
            ProgressBarItem(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<ProgressBarItem?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeString(text)
        parcel.writeInt(type)
    }
}
