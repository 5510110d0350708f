/*
 * Holds the texts and flags for a video card, with one title and description for the uploaded
 * state and another for the not-uploaded state, and moves them between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must use the same field order, and
 * CREATOR is the static field Android looks up to rebuild instances.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class VideoCard(val isShow: Boolean,
                     var isVideoUploaded: Boolean = false,
                     val videoUploadedTitle: String,
                     val videoUploadedDescription: String,
                     val videoNotUploadedTitle: String,
                     val videoNotUploadedDescription: String) :
        Parcelable {

    /**
     * Booleans go out as 1 or 0 ints, and this write order is the layout that createFromParcel
     * reads back field by field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isShow) 1 else 0)
        dest.writeInt(if (isVideoUploaded) 1 else 0)
        dest.writeString(videoUploadedTitle)
        dest.writeString(videoUploadedDescription)
        dest.writeString(videoNotUploadedTitle)
        dest.writeString(videoNotUploadedDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VideoCard> {
        override fun createFromParcel(parcel: Parcel): VideoCard {
            return VideoCard(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VideoCard?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoCard> = Creator()
    }
}
