/*
 * Moshi-mapped text and textBold strings plus a before24HoursInCargo flag.
 */
package app.model6

import com.squareup.moshi.Json

data class DeliveryEstimationInfoModel(
    @Json(name = "text")
    val text: String,
    @Json(name = "textBold")
    val textBold: String,
    @Json(name = "before24HoursInCargo")
    val before24HoursInCargo: Boolean
)
