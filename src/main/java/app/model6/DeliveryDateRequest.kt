package app.model6

import com.squareup.moshi.Json

/** A new delivery date (and time slot) for the order item the date picker updates (its p1 and p2), sent by updateOrderDeliveryDateInfo. */
data class DeliveryDateRequest(
    @Json(name = "p1") val p1: String,
    @Json(name = "p2") val p2: String,
    @Json(name = "deliveryDate") val deliveryDate: String,
    @Json(name = "deliveryTimeId") val deliveryTimeId: Int? = null
)
