/*
 * Pairs a product id and variant id with sales information and delivery text, parsed by Moshi.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * salesInfo and deliveryText are nullable, so either may hold null.
 */
data class ProductVariantBasedSalesInfoModel(
    @Json(name = "productId")
    val productId: Int,
    @Json(name = "variantId")
    val variantId: Int,
    @Json(name = "salesInfo")
    val salesInfo: List<SalesInformation>?,
    @Json(name = "deliveryText")
    val deliveryText: String?
)
