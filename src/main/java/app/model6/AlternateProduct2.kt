/*
 * Holds one alternative product offer read from JSON, bundling its price model, product and
 * same-day links, name, image and delivery badge.
 */
package app.model6

import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

/**
 * Each JSON key matches its property name, and deliveryBadgeType is kept as a plain Int.
 */
data class AlternateProduct2(
    @field:Json(name = "priceModel")
    val priceModel: PriceViewModel,
    @field:Json(name = "productLink")
    val productLink: String,
    @field:Json(name = "samedayLink")
    val samedayLink: String,
    @field:Json(name = "name")
    val name: String,
    @field:Json(name = "image")
    val image: String,
    @field:Json(name = "deliveryBadgeText")
    val deliveryBadgeText: String,
    @field:Json(name = "deliveryBadgeType")
    val deliveryBadgeType: Int
)
