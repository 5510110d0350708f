package com.rallemex.rallemex.network.model

import android.os.Parcelable
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json
import app.model6.ProductDetail2
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdditionalProductModel(
    @Json(name = "id")
    val id: Int,
    @Json(name = "code")
    val code: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String?,
    @Json(name = "image")
    val image: String,
    @Json(name = "bigImage")
    val bigImage: String,
    @Json(name = "price")
    val price: PriceViewModel,
    @Json(name = "segment")
    val segment: ProductDetail2?,
    @Json(name = "quantity")
    var quantity: Int,
) : Parcelable {

    /**
     * These body fields are not constructor properties, so Parcelize skips them and data-class
     * equals ignores them.
     */
    @Json(ignore = true)
    private var initialQuantityCaptured = false

    @Json(ignore = true)
    private var initialQuantityValue = -1

    /**
     * The first read remembers the quantity as the initial one; captured once, so later quantity
     * edits leave it unchanged. Setting it does not mark the value as captured, so a later first
     * read still overwrites it with quantity.
     */
    /** The product's id, as the add action posts it. */
    val productId: Int get() = id

    var initialQuantity: Int
        get() {
            if (!initialQuantityCaptured) {
                initialQuantityCaptured = true
                initialQuantityValue = quantity
            }
            return initialQuantityValue
        }
        set(value) {
            initialQuantityValue = value
        }
}
