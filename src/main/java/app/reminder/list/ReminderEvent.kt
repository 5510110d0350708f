package app.reminder.list

/**
 * What a past-order row sends to the past-orders screen: open the order's detail or add a
 * reminder for it.
 */
sealed interface ReminderEvent
