/*
 * Data holder for a message plus an active-reminder flag defaulting to false.
 */
package com.seltavel.codex.models

data class ReminderDeleteResponse(
    var successMessage: String,
    var hasActiveReminder: Boolean = false
)
