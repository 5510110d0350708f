/*
 * Describes a pop-up's title, message and an optional titled product list, made Parcelable by
 * hand. writeToParcel and CREATOR share one field order, and each PopUpModalProduct is written and
 * read through its own parcel methods.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class PopUpModal(
    val title: String?,
    val contentMessage: String?,
    val productTitle: String?,
    val products: List<PopUpModalProduct>?
): Parcelable{
    companion object{
        @JvmField
        val CREATOR = object: Parcelable.Creator<PopUpModal> {
            override fun createFromParcel(parcel: Parcel): PopUpModal {
                return PopUpModal(
                    title = parcel.readString(),
                    contentMessage = parcel.readString(),
                    productTitle = parcel.readString(),
                    products = if(parcel.readInt()==0) null else MutableList(parcel.readInt()) { PopUpModalProduct.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<PopUpModal?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(contentMessage)
        parcel.writeString(productTitle)
        // Null products write only 0; otherwise 1, the count and each product follow, so two
        // products write 1, 2, then both entries, and the reader's MutableList reads back that
        // many products.
        if(products==null)parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            products.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
