/*
 * Event sent when an order's card or see-detail button is tapped; toString labels it OnDetail.
 */
package app.reminder.list

import com.seltavel.codex.models.ReminderOrderItem as PastOrder

public data class OnDetailEvent(
    val data: PastOrder
) : ReminderEvent {

    public override fun toString(): String {
        return "OnDetail(data=$data)"
    }
}
