/*
 * Moshi-mapped delivery countdown: an integer range and remaining minutes, cut-off and
 * remaining-minutes texts, the current window's end and the next window's start and end as
 * unparsed strings, and two display lines.
 */
package app.model6

import com.squareup.moshi.Json

data class RemainingTimeModel(
        @Json(name = "range") val range: Int,
        @Json(name = "remainingMinutes") val remainingMinutes: Int,
        @Json(name = "cutOffText") val cutOffText: String,
        @Json(name = "deliveryTimeEndDate") val deliveryTimeEndDate: String,
        @Json(name = "nextDeliveryTimeStartDate") val nextDeliveryTimeStartDate: String,
        @Json(name = "nextDeliveryTimeEndDate") val nextDeliveryTimeEndDate: String,
        @Json(name = "remainingMinutesText") val remainingMinutesText: String,
        @Json(name = "line1") val line1: String,
        @Json(name = "line2") val line2: String
)
