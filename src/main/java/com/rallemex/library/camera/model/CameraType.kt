/*
 * Lists the camera modes as a Parcelable enum. Each value is written to a Parcel as its name
 * string, and CameraTypeCreator does the reading back.
 */
package com.rallemex.library.camera.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import parcel.CameraTypeCreator

@Keep
enum class CameraType : Parcelable {
    Picture, QrCode, Barcode, Video;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CameraType> = CameraTypeCreator(2)
    }
}
