/*
 * Immutable screen state made of orders, page information text and an added count. The
 * two-argument copy keeps the information text and defaults addedCount to the current value.
 * hashCode mixes all three fields, the same fields the generated equals compares.
 */
package app.reminder.list

import app.helpers2.Util2
import com.seltavel.codex.models.ReminderOrderItem as PastOrder

public data class ReminderPageState(
    val orders: List<PastOrder>,
    val reminderPageInformationText: String,
    val addedCount: Int
) {
    public fun copy(
        orders: List<PastOrder>,
        addedCount: Int = this.addedCount
    ): ReminderPageState {
        return ReminderPageState(orders, reminderPageInformationText, addedCount)
    }

    public override fun hashCode(): Int {
        return addedCount + Util2.combineHashString(orders.hashCode() * 31, 31, reminderPageInformationText)
    }

    public override fun toString(): String {
        return "State(orders=$orders, reminderPageInformationText=$reminderPageInformationText, addedCount=$addedCount)"
    }
}
