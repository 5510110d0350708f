/*
 * Groups a price, two product group id lists, checkbox and subscription flags and a price and
 * stock check, all parsed by Moshi.
 */
package app.model6

import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

data class PayInfoViewModel(
    @Json(name = "price") val price: PriceViewModel,
    @Json(name = "productGroupIds") val productGroupIds: List<Int>,
    @Json(name = "showContractCheckBox") val showContractCheckBox: Boolean,
    @Json(name = "axProductGroupIds") val axProductGroupIds: List<Int>,
    @Json(name = "isSubscription") val isSubscription: Boolean,
    @Json(name = "checkPriceAndStock") val checkPriceAndStock: CheckPriceAndStock,
    @Json(name = "discountErrorMessage") val discountErrorMessage: String?,
    @Json(name = "loyalty") val loyalty: CheckoutLoyalty?,
)
