package app.model6

import com.squareup.moshi.Json

/** A new delivery date (and time slot) for one order item, sent by updateOrderDeliveryDateInfo. */
data class DeliveryDateRequest(
    @Json(name = "orderItemId") val orderItemId: Int,
    @Json(name = "deliveryDate") val deliveryDate: String,
    @Json(name = "deliveryTimeId") val deliveryTimeId: Int? = null
)
