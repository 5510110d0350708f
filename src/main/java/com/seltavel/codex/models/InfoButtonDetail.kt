/*
 * Holds a link, text and image URL for an info button and makes it Parcelable so it can be passed
 * through an Android Parcel. Equality, hashing and toString cover all three strings. writeToParcel
 * and CREATOR must agree on field order.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

class InfoButtonDetail(val link: String,
                       val text: String,
                       val imageUrl: String) : Parcelable {
    /**
     * Two instances are equal when all three strings match. hashCode below combines the same
     * fields, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoButtonDetail) return false

        if (link != other.link) return false
        if (text != other.text) return false
        if (imageUrl != other.imageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = link.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + imageUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "InfoButtonDetail(link=$link, text=$text, imageUrl=$imageUrl)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes link, text and imageUrl in this order. createFromParcel reads them back in the same
     * order, so reordering either side swaps field values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        dest.writeString(text)
        dest.writeString(imageUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoButtonDetail> = object: Parcelable.Creator<InfoButtonDetail> {

            override fun newArray(size: Int): Array<InfoButtonDetail?> {
                return arrayOfNulls(size)
            }

            // Each non-null assertion throws if the parcel yields a null string at that position.
            override fun createFromParcel(parcel: Parcel): InfoButtonDetail {
                return InfoButtonDetail(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                )
            }

        }
    }
}
