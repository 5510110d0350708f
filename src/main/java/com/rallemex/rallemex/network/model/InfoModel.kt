/*
 * Parcelable text-and-link model in which only text may be null. writeToParcel writes text,
 * clickableText and link in the same order that createFromParcel reads them back.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable

data class InfoModel(
    val text: String? = null,
    val clickableText: String,
    val link: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(clickableText)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InfoModel> {
        override fun createFromParcel(parcel: Parcel): InfoModel {
            return InfoModel(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
