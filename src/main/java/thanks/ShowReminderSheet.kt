/*
 * Selection state that opens the reminder sheet for one item.
 */
package thanks

import app.model6.AvailableReminderItem

data class ShowReminderSheet(
    val availableReminderItem: AvailableReminderItem
) : SelectionMapper
