/*
 * Moshi-mapped delivery details: a tracking URL, a browser flag, and the wanted date as a string
 * and as separate day and month numbers.
 */
package app.model6

import com.squareup.moshi.Json

data class Delivery(
    @Json(name = "openInBrowser")
    val openInBrowser: Boolean,
    @Json(name = "shipmentTrackingUrl")
    val shipmentTrackingUrl: String,
    @Json(name = "wantedDeliveryDate")
    val wantedDeliveryDate: String,
    @Json(name = "wantedDeliveryDateDay")
    val wantedDeliveryDateDay: Int,
    @Json(name = "wantedDeliveryDateMonth")
    val wantedDeliveryDateMonth: Int
)
