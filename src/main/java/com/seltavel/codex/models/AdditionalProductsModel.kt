/*
 * Bundles a list of add-on products, optional product info and a cart item identifier, and copies
 * them through a Parcel by hand. The list goes out as a count followed by each product, and the
 * info as a 0 or 1 flag followed by its data, so the reader must consume them in that order.
 */
package com.seltavel.codex.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AdditionalProductsModel(
    val additionalProducts: List<AdditionalProductModel> = arrayListOf(),
    val productInfo: AdditionalProductInfo? = null,
    val shoppingCartItemIdentifier: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count lets the reader size the list; an empty list writes just 0.
        parcel.writeInt(additionalProducts.size)
        for (product in additionalProducts) {
            product.writeToParcel(parcel, flags)
        }
        if (productInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productInfo.writeToParcel(parcel, flags)
        }
        parcel.writeString(shoppingCartItemIdentifier)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AdditionalProductsModel> {
        override fun createFromParcel(parcel: Parcel): AdditionalProductsModel {
            // Reads exactly the written count of products, so the info flag comes next.
            val additionalProducts = List(parcel.readInt()) {
                parcelableCreator<AdditionalProductModel>().createFromParcel(parcel)
            }
            return AdditionalProductsModel(
                additionalProducts,
                if (parcel.readInt() == 0) null else AdditionalProductInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AdditionalProductsModel?> {
            return arrayOfNulls(size)
        }
    }
}
