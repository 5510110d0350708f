/*
 * Holds a reject message, its reasons and a warning, and sends them through a Parcel.
 * ImageConfirmationRejectCreator reads back what writeToParcel writes, in the same order.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import app.model6.ImageConfirmationRejectReason

data class ImageConfirmationReject(
    @field:Json(name = "description") val description: String,
    @field:Json(name = "reasons") val reasons: List<ImageConfirmationRejectReason>,
    @field:Json(name = "warning") val warning: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        // The count goes first so the reader knows how many reason records follow. Each reason
        // then writes itself with its own writeToParcel.
        dest.writeInt(reasons.size)
        for (reason in reasons) {
            reason.writeToParcel(dest, flags)
        }
        dest.writeString(warning)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageConfirmationReject> = ImageConfirmationRejectCreator()
    }
}
