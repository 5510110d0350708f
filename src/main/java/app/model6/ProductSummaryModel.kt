/*
 * Groups summary items with marketplace and refund links, all typed non-null and parsed by Moshi.
 */
package app.model6

import com.squareup.moshi.Json

data class ProductSummaryModel(
    @Json(name = "marketPlaceLink")
    val marketPlaceLink: String,
    @Json(name = "productSummaryItems")
    val productSummaryItems: List<SummaryItem>,
    @Json(name = "refundLink")
    val refundLink: String
)
