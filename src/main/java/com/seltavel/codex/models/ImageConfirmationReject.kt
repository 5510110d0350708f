/*
 * Holds a rejection description, a list of reasons and a warning, and passes them between Android
 * components through a Parcel. writeToParcel and Creator.createFromParcel must keep the same field
 * order: description, reason count, each reason, then warning.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ImageConfirmationReject(val description: String, val reasons: List<ImageConfirmationRejectReason>, val warning: String): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        // The count goes first so the reader knows how many reasons to read. An empty list writes
        // 0 and reads back as an empty list.
        dest.writeInt(reasons.size)
        reasons.forEach { r -> r.writeToParcel(dest, flags) }
        dest.writeString(warning)
    }

    class Creator : Parcelable.Creator<ImageConfirmationReject> {
        override fun createFromParcel(parcel: Parcel): ImageConfirmationReject {
            // The !! throws if a null string was written. description is non-null, so
            // writeToParcel never writes one here.
            val description = parcel.readString()!!
            val count = parcel.readInt()
            val reasons = ArrayList<ImageConfirmationRejectReason>(count).apply {
                repeat(count) {
                    add(ImageConfirmationRejectReason.CREATOR.createFromParcel(parcel))
                }
            }
            return ImageConfirmationReject(description, reasons, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImageConfirmationReject?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageConfirmationReject> = Creator()
    }
}
