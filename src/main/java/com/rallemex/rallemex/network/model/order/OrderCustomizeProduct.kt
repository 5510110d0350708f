/*
 * Describes one customization feature of an ordered product, mapped from JSON by the Moshi field
 * names, and makes it Parcelable. The parcel layout is a fixed sequence (featureKind, imageUrl,
 * isImage, label, text), and createFromParcel must read it in exactly that order.
 */
package com.rallemex.rallemex.network.model.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class OrderCustomizeProduct(
        @field:Json(name = "featureKind") val featureKind: Int,
        @field:Json(name = "imageUrl") val imageUrl: String?,
        @field:Json(name = "isImage") val isImage: Boolean,
        @field:Json(name = "label") val label: String?,
        @field:Json(name = "text") val text: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(featureKind)
        dest.writeString(imageUrl)
        // The boolean is stored as an int, 1 for true and 0 for false, and read back as true for
        // any non-zero value.
        dest.writeInt(if (isImage) 1 else 0)
        dest.writeString(label)
        dest.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<OrderCustomizeProduct> {

        override fun createFromParcel(parcel: Parcel): OrderCustomizeProduct {
            return OrderCustomizeProduct(
                    featureKind = parcel.readInt(),
                    imageUrl = parcel.readString(),
                    isImage = parcel.readInt() != 0,
                    label = parcel.readString(),
                    text = parcel.readString())
        }

        override fun newArray(size: Int): Array<OrderCustomizeProduct?> = arrayOfNulls(size)
    }
}
