/*
 * Moshi-mapped popup content: a message, two optional dates and a flag for disabling the delivery
 * date.
 */
package app.model6

import com.squareup.moshi.Json
import java.util.Date

data class PopupInfo(
    @field:Json(name = "message")
    var message: String,
    @field:Json(name = "nextAvailableDate")
    var nextAvailableDate: Date?,
    @field:Json(name = "specialDayStartDate")
    var specialDayStartDate: Date?,
    @field:Json(name = "disableDeliveryDate")
    var disableDeliveryDate: Boolean)
