package com.seltavel.codex.models

/**
 * Represent the response model from the backend when requesting for reminders
 * @property reminders the reminders
 */
data class ReminderViewModel(val reminders: List<ReminderModel>?)
