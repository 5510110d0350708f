package app.model6

import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

/**
 * Only hasCargoPrice is non-null, so every other field may be missing and must be null-checked
 * before use.
 */
data class BuyBoxItem(
    @Json(name = "branchName") val branchName: String?,  // null olabilir
    @Json(name = "branchRating") val branchRating: String?,  // null olabilir
    @Json(name = "ratingColorHex") val ratingColorHex: String?,  // null olabilir
    @Json(name = "deliveryEstimationText") val deliveryEstimationText: String?,  // null olabilir
    @Json(name = "discountText") val discountText: String?,  // null olabilir
    @Json(name = "hasCargoPrice") val hasCargoPrice: Boolean,
    @Json(name = "link") val link: String?,  // null olabilir
    @Json(name = "storeLink") val storeLink: String?,  // null olabilir
    @Json(name = "price") val price: PriceViewModel?,  // null olabilir
    @Json(name = "productId") val productId: Int?,  // null olabilir
    @Json(name = "ratingLevel") val ratingLevel: String?,  // null olabilir
    @Json(name = "sequence") val sequence: Int?,  // null olabilir
    @Json(name = "storeId") val storeId: Int?  // null olabilir
)
