/*
 * Models one installment option for a price, with the total and per-installment prices, a
 * key/value pair, the credit amount and the installment count.
 */
package app.model6

import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

/**
 * Only selected is a var and defaults to false, so it can be changed after parsing, and data-class
 * equality still compares it.
 */
data class InstallmentItem(
    @Json(name = "price")
    val price: PriceViewModel,
    @Json(name = "perInstallment")
    val perInstallment: PriceViewModel,
    @Json(name = "key")
    val key: Int,
    @Json(name = "value")
    val value: String,
    @Json(name = "creditAmount")
    val creditAmount: Double,
    @Json(name = "installmentCount")
    val installmentCount: Int,
    @Json(name = "selected")
    var selected: Boolean = false,
)
