/*
 * Wraps the non-null list of reminder types read from reminderTypes.
 */
package app.model6

import com.squareup.moshi.Json

data class ReminderTypesModel(
    @field:Json(name = "reminderTypes")
    private val reminderTypes: List<ReminderType>,
) {
    fun getReminderTypesValue(): List<ReminderType> {
        return reminderTypes
    }
}
