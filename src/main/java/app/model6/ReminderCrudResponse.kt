/*
 * Moshi-mapped reply to a reminder change: a message and active-reminder flag.
 */
package app.model6

import com.squareup.moshi.Json

data class ReminderCrudResponse(
        @Json(name = "successMessage") val successMessage: String,
        @Json(name = "hasActiveReminder") val hasActiveReminder: Boolean
)
