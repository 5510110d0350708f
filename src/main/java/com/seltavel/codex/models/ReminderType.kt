package com.seltavel.codex.models

/**
 * Represent the reminder type that can be chosen from the reminders page
 * @property key the key of the type
 * @property value the value of the type
 */
data class ReminderType(val key: Int, val value: String)
