/*
 * Carries JSON-mapped delivery date settings: a start date, whether a time is required, optional
 * slot and special hour and minute lists, and a message and minimum for special minutes.
 */
package app.model6

import com.rallemex.data.models.KeyValue
import com.squareup.moshi.Json
import java.util.Date

/**
 * The three lists may be null, and quickOrder is the only property with a default, null.
 */
data class SelectionDateModel(
    @field:Json(name = "startDate")
    val startDate: Date,
    @field:Json(name = "timeRequired")
    val timeRequired: Boolean,
    @field:Json(name = "times")
    val times: List<DeliveryTimesModel>?,
    @field:Json(name = "specialHours")
    val specialHours: List<KeyValue>?,
    @field:Json(name = "specialMinutes")
    val specialMinutes: List<KeyValue>?,
    @field:Json(name = "specialTimeMessage")
    val specialTimeMessage: String,
    @field:Json(name = "minSpecialMinute")
    val minSpecialMinute: Int,
    @field:Json(name = "quickOrder")
    val quickOrder: QuickOrder? = null,
) {
    /** A delivery whose time must be picked needs its date picked first. */
    fun isDateRequired(): Boolean = timeRequired
}
