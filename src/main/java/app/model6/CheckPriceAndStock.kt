/*
 * Price and stock check result; isPayable defaults to false when the key is absent.
 */
package app.model6

import com.squareup.moshi.Json

data class CheckPriceAndStock(
    @Json(name = "message")
    val messageValue: String,
    @Json(name = "isPayable")
    val isPayableValue: Boolean = false
)
