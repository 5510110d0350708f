/*
 * Bundles a chosen CelebrityVideoModel with the receiver's phone number, a success message
 * template and an optional share link and share text, and makes the bundle Parcelable. Parceling
 * nests the video. writeToParcel first hands the same Parcel to the video. createFromParcel reads
 * the video back through CelebrityVideoModel.CREATOR before reading its own four strings. Both
 * sides therefore depend on the video's layout staying fixed.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

/**
 * The constructor parameters are copied into the private vals below. shareLink and shareText are
 * the only nullable ones.
 */
class CelebrityVideoSuccessResponse(celebrityVideo: CelebrityVideoModel, receiverPhoneNumber: String, successMessageTemplate: String, shareLink: String?, shareText: String?) : Parcelable {

    private val celebrityVideo: CelebrityVideoModel = celebrityVideo
    private val receiverPhoneNumber: String = receiverPhoneNumber
    private val successMessageTemplate: String = successMessageTemplate


    private val shareLink: String? = shareLink

    private val shareText: String? = shareText

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CelebrityVideoSuccessResponse) return false

        if (celebrityVideo != other.celebrityVideo) return false
        if (receiverPhoneNumber != other.receiverPhoneNumber) return false
        if (successMessageTemplate != other.successMessageTemplate) return false
        if (shareLink != other.shareLink) return false
        if (shareText != other.shareText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = celebrityVideo.hashCode()
        result = 31 * result + receiverPhoneNumber.hashCode()
        result = 31 * result + successMessageTemplate.hashCode()
        // Null share fields contribute 0 to the 31-multiplier chain, which keeps the hash
        // consistent with equals treating two nulls as equal.
        result = 31 * result + (shareLink?.hashCode() ?: 0)
        result = 31 * result + (shareText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CelebrityVideoSuccessResponse(celebrityVideo=$celebrityVideo, receiverPhoneNumber=$receiverPhoneNumber, successMessageTemplate=$successMessageTemplate, shareLink=$shareLink, shareText=$shareText)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The video writes its own fields first, at the current parcel position, and the four
        // strings follow it.
        celebrityVideo.writeToParcel(dest, flags)
        dest.writeString(receiverPhoneNumber)
        dest.writeString(successMessageTemplate)
        dest.writeString(shareLink)
        dest.writeString(shareText)
    }

    companion object CREATOR : Parcelable.Creator<CelebrityVideoSuccessResponse> {
        override fun createFromParcel(parcel: Parcel): CelebrityVideoSuccessResponse {
            // The nullable share fields are read without !!, so a null written by writeString
            // comes back as null. The two required strings throw if they read as null.
            return CelebrityVideoSuccessResponse(CelebrityVideoModel.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CelebrityVideoSuccessResponse?> {
            return arrayOfNulls(size)
        }
    }
}
