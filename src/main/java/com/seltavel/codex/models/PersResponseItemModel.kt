/*
 * Holds an image and a link, filled by Gson from the JSON keys Image and Url, and made Parcelable
 * by hand.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PersResponseItemModel(
    @SerializedName("Image")
    private val image: String,
    @SerializedName("Url")
    private val url: String
): Parcelable {
    /**
     * Rebuilds an instance by reading the two strings in the same order writeToParcel writes them:
     * image first, then url.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(image)
        writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersResponseItemModel> = object : Parcelable.Creator<PersResponseItemModel> {
            override fun createFromParcel(source: Parcel): PersResponseItemModel = PersResponseItemModel(source)
            override fun newArray(size: Int): Array<PersResponseItemModel?> = arrayOfNulls(size)
        }
    }
}
