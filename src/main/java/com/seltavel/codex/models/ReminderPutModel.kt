package com.seltavel.codex.models

/**
 * Represent the model that will be fired when a user edit an
 * existing reminder
 * @property id the id of the reminder
 * @property reminder the reminder that will be updated
 */
data class ReminderPutModel(val id: Int, val reminder: ReminderPostModel)
