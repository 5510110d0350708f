/*
 * A parcelable, JSON-mapped group of additional products for one shopping cart item, with optional
 * product info and cart entry. cartItem is skipped when parceling, so it falls back to its default
 * of null after a round trip. equals compares all four properties, but hashCode combines only
 * three, so models that differ only in cartItem are unequal yet hash alike.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcelable
import com.squareup.moshi.Json
import app.model6.AdditionalProductInfo
import app.model6.CartEntry
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalProductsModel(
    @Json(name = "additionalProducts")
    val additionalProducts: List<AdditionalProductModel>,
    @Json(name = "productInfo")
    val productInfo: AdditionalProductInfo? = null,
    @Json(name = "shoppingCartItemIdentifier")
    val shoppingCartItemIdentifier: String,
    @IgnoredOnParcel
    val cartItem: CartEntry? = null,
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AdditionalProductsModel

        if (additionalProducts != other.additionalProducts) return false
        if (productInfo != other.productInfo) return false
        if (shoppingCartItemIdentifier != other.shoppingCartItemIdentifier) return false
        if (cartItem != other.cartItem) return false

        return true
    }

    // cartItem is left out of the hash code
    override fun hashCode(): Int {
        var result = additionalProducts.hashCode()
        // A null productInfo contributes 0.
        result = 31 * result + (productInfo?.hashCode() ?: 0)
        result = 31 * result + shoppingCartItemIdentifier.hashCode()
        return result
    }
}
