/*
 * Holds the fields for cancelling an order item; Moshi maps each property to a JSON key equal to
 * its name.
 */
package app.order2

import com.squareup.moshi.Json

data class CancelOrderRequest(
    @Json(name = "orderItemToken")
    val orderItemToken: String,
    @Json(name = "customerToken")
    val customerToken: String,
    @Json(name = "cancelActionType")
    val cancelActionType: Int,
    @Json(name = "subReasonType")
    val subReasonType: Int,
    @Json(name = "cancelReasonDescription")
    val cancelReasonDescription: String,
)
