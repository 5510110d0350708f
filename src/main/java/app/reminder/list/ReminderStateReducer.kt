/*
 * Merges an orders response and a page resource into ReminderPageState. Missing items become an
 * empty list and missing text an empty string. addedCount is 1 when includeAddedCount is true and
 * 0 otherwise.
 */
package app.reminder.list

import model.PastOrder
import model.PastOrdersResponse
import model.ReminderPageResource

public class ReminderStateReducer(
    private val includeAddedCount: Boolean
) : Function2<PastOrdersResponse, ReminderPageResource, ReminderPageState> {

    public override fun invoke(orders: PastOrdersResponse, resource: ReminderPageResource): ReminderPageState {
        val items = orders.getItems() ?: emptyList<PastOrder>()
        val text = resource.getReminderPastOrderPageInformationTextValue() ?: ""
        val addedCount = if (includeAddedCount) 1 else 0
        return ReminderPageState(items, text, addedCount)
    }
}
