/*
 * Moshi model for a delivery date message, with var fields; updateButton defaults to false.
 */
package app.model6

import com.squareup.moshi.Json

data class DateInformation(
    @Json(name = "message")
    var message: String,
    @Json(name = "deliveryText")
    var deliveryText: String?,
    @Json(name = "updateButton")
    var updateButton: Boolean = false
)
