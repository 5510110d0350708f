/*
 * Carries up to three nullable image path strings and an optional File, written to a Parcel in
 * that order. The Creator reads them back by position, so the write order and the constructor
 * argument order must stay the same.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.io.File

@Keep
data class ImagePathModel(val originalPath: String? = null,
                          val largeImagePath: String? = null,
                          val thumbnailImagePath: String? = null,
                          @Transient val file: File? = null): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(originalPath)
        dest.writeString(largeImagePath)
        dest.writeString(thumbnailImagePath)
        // The File goes through writeSerializable even though it is marked @Transient. @Transient
        // affects only Java serialization of this object, not this explicit Parcel path, so the
        // file survives parceling.
        dest.writeSerializable(file)
    }

    class Creator : Parcelable.Creator<ImagePathModel> {
        override fun createFromParcel(parcel: Parcel): ImagePathModel {
            // readSerializable gives null when null was written, and the cast to File? keeps a
            // missing file as null.
            return ImagePathModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readSerializable() as File?)
        }

        override fun newArray(size: Int): Array<ImagePathModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImagePathModel> = Creator()
    }
}
