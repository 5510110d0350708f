/*
 * Event sent for an order whose add-reminder button was tapped; toString labels it OnAddReminder.
 */
package app.reminder.list

import com.seltavel.codex.models.ReminderOrderItem as PastOrder

public data class OnAddReminderEvent(
    val data: PastOrder
) : ReminderEvent {

    public override fun toString(): String {
        return "OnAddReminder(data=$data)"
    }
}
