/*
 * Card details for an order product, parsed by Moshi; every field defaults to null when left out.
 */
package app.model6

import com.squareup.moshi.Json

data class OrderCardInfoCardModel(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "orderProductToken")
    val orderProductToken: String? = null,
    @Json(name = "sendingReason")
    val sendingReason: Int? = null
)
