/*
 * OrderDetailAction published by handleOrder, at most once per order, for the reminder sheet.
 */
package app.orderdetail

import app.model6.AvailableReminderItem

data class ShowReminderSheet(
    val availableReminderItem: AvailableReminderItem
) : OrderDetailAction
