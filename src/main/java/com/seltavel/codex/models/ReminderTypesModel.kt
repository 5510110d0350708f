package com.seltavel.codex.models

/**
 * Represent all reminders types that can be chosen from the reminders page
 * @property reminderTypes the types[]
 */
data class ReminderTypesModel(val reminderTypes: List<ReminderType>)
