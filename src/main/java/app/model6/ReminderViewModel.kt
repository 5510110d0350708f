/*
 * Wraps a list of reminders that may be null or empty, so callers must check both.
 */
package app.model6

import com.rallemex.rallemex.network.model.ReminderModel
import com.squareup.moshi.Json

data class ReminderViewModel(
    @field:Json(name = "reminders")
    private val reminders: List<ReminderModel>?,
) {
    fun getRemindersValue(): List<ReminderModel>? {
        return reminders
    }
}
