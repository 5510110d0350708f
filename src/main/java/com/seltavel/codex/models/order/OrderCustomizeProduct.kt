/*
 * Describes one customization shown for an ordered product, either an image or a text entry, and
 * moves it through a Parcel, reading the fields in the same order they are written.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class OrderCustomizeProduct(
    val featureKind: Int,
    val imageUrl: String?,
    val isImage: Boolean,
    val label: String?,
    val text: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(featureKind)
        parcel.writeString(imageUrl)
        // isImage is stored as 1 or 0 and read back as true for any nonzero int; imageUrl, label
        // and text may each be null.
        parcel.writeInt(if (isImage) 1 else 0)
        parcel.writeString(label)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderCustomizeProduct> {
        override fun createFromParcel(parcel: Parcel): OrderCustomizeProduct {
            return OrderCustomizeProduct(parcel)
        }

        override fun newArray(size: Int): Array<OrderCustomizeProduct?> {
            return arrayOfNulls(size)
        }
    }

}
