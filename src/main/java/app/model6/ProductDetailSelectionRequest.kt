/*
 * Carries a product selection to be sent as JSON: product and variant ids, quantity, order and
 * delivery-time options, and optional product and region codes.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * Every property has a default, so an empty constructor gives quantity 1, every flag false and all
 * other values null.
 */
data class ProductDetailSelectionRequest(
    @field:Json(name = "productId")
    var productId: Int? = null,
    @field:Json(name = "variantId")
    var variantId: Int? = null,
    @field:Json(name = "quantity")
    var quantity: Int = 1,
    @field:Json(name = "quickOrder")
    var quickOrder: Boolean = false,
    @field:Json(name = "haveSpecialTime")
    var haveSpecialTime: Boolean = false,
    @field:Json(name = "deliveryDate")
    var deliveryDate: String? = null,
    @field:Json(name = "deliveryTimeId")
    var deliveryTimeId: Int? = null,
    @field:Json(name = "isSameDay")
    var isSameDay: Boolean = false,
    /** The product and region codes of a checkout order whose city changed. */
    @field:Json(name = "productCode")
    var productCode: String? = null,
    @field:Json(name = "regionCode")
    var regionCode: String? = null
)
