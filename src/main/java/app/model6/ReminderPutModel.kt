/*
 * Pairs a reminder's id with its new contents for an update, using the imported ReminderPostModel
 * rather than this package's.
 */
package app.model6

import com.seltavel.codex.models.ReminderPostModel
import com.squareup.moshi.Json

data class ReminderPutModel(
    @field:Json(name = "id")
    private val id: Int,
    @field:Json(name = "reminder")
    private val reminder: ReminderPostModel
) {
    fun getIdValue(): Int {
        return id
    }
    fun getReminderValue(): ReminderPostModel {
        return reminder
    }
}
