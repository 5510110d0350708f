/*
 * Parcelable result of a celebrity interaction carrying a success flag, a message, optional texts
 * and an optional nested CelebrityVideoSuccessResponse. writeToParcel and Creator.createFromParcel
 * must handle the same fields in the same order: the flag as an int, four strings, then a presence
 * int followed by the nested model's data. The companion CREATOR exposes the Creator so the
 * framework can rebuild instances from a parcel. Equality, hash and text form cover all six
 * properties.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

/**
 * message is the only non-null string, which lets createFromParcel assert it non-null when reading
 * back.
 */
class CelebrityInteractionResponse(
        private val isSuccess: Boolean,
        private val message: String,
        private val successTitle: String?,
        private val successText: String?,
        private val shareLink: String?,
        private val celebrityVideoSuccessResponseModel: CelebrityVideoSuccessResponse?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CelebrityInteractionResponse) return false

        if (isSuccess != other.isSuccess) return false
        if (message != other.message) return false
        if (successTitle != other.successTitle) return false
        if (successText != other.successText) return false
        if (shareLink != other.shareLink) return false
        if (celebrityVideoSuccessResponseModel != other.celebrityVideoSuccessResponseModel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isSuccess.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (successTitle?.hashCode() ?: 0)
        result = 31 * result + (successText?.hashCode() ?: 0)
        result = 31 * result + (shareLink?.hashCode() ?: 0)
        result = 31 * result + (celebrityVideoSuccessResponseModel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CelebrityInteractionResponse(isSuccess=$isSuccess, message=$message, successTitle=$successTitle, successText=$successText, shareLink=$shareLink, celebrityVideoSuccessResponseModel=$celebrityVideoSuccessResponseModel)"
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is a contract with createFromParcel; adding, removing or reordering a write
     * without the matching read shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no direct boolean write here, so true is encoded as 1 and false as 0.
        dest.writeInt(if (this.isSuccess) 1 else 0)
        dest.writeString(this.message)
        dest.writeString(this.successTitle)
        dest.writeString(this.successText)
        dest.writeString(this.shareLink)
        // presence flag followed by the nested model's own fields
        val celebrityVideoSuccessResponseModel = this.celebrityVideoSuccessResponseModel
        // The 0 or 1 marker lets the reader know whether nested data follows; without it a null
        // model could not be told apart from the next bytes.
        if (celebrityVideoSuccessResponseModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Writes into the same parcel, so CelebrityVideoSuccessResponse.CREATOR must read
            // exactly what this writes.
            celebrityVideoSuccessResponseModel.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<CelebrityInteractionResponse> {
        override fun createFromParcel(parcel: Parcel): CelebrityInteractionResponse {
            // Reads in write order: any nonzero int means true, then message asserted non-null
            // with !!, three nullable strings, and finally a presence marker where 0 yields null
            // and anything else reads the nested model.
            return CelebrityInteractionResponse(
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else CelebrityVideoSuccessResponse.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<CelebrityInteractionResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
