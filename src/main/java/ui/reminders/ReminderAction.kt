package ui.reminders

/**
 * What a reminder card sends to the list screen: a tap on the card or on its more button.
 */
sealed interface ReminderAction
