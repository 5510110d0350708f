/*
 * A mutable JSON body that pairs a customer token and an order product token with an optional
 * date, special hour and minute, and delivery time id, each defaulting to null.
 */
package app.model6

import com.squareup.moshi.Json

data class DeliveryRequest(
    @Json(name = "customerToken")
    var customerToken: String,
    @Json(name = "orderProductToken")
    var orderProductToken: String,
    @Json(name = "deliveryDate")
    var deliveryDate: String? = null,
    @Json(name = "specialDeliveryHour")
    var specialDeliveryHour: Int? = null,
    @Json(name = "specialDeliveryMinute")
    var specialDeliveryMinute: Int? = null,
    @Json(name = "deliveryTimeId")
    var deliveryTimeId: Int? = null,
)
