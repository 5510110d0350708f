/*
 * Wraps a reminder product response whose reminder may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class ReminderProductResponseModel(
    @field:Json(name = "reminder")
    private val reminder: ReminderProductModel?,
) {
    fun getReminderValue(): ReminderProductModel? {
        return reminder
    }
}
