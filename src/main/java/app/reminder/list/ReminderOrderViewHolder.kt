/*
 * Binds one past order into a card: the receiver name and readable date fill the two text views.
 * Tapping the card or the see-detail button sends OnDetailEvent, and the add-reminder button sends
 * OnAddReminderEvent, all through the owning adapter's actionHandler. Listeners are set again on
 * every bind and capture that bind's data, so a recycled holder reports the order it now shows.
 */
package app.reminder.list

import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import app.ui3.setDebouncedClick
import com.seltavel.codex.models.ReminderOrderItem as PastOrder
import app.ui.binding.ProductListItemBinding
import app.ui2.BindingViewHolder

public class ReminderOrderViewHolder(
    private val adapter: ReminderPastOrdersAdapter,
    binding: ProductListItemBinding
) : BindingViewHolder(binding) {

    private val binding: ProductListItemBinding = binding

    override fun bindItem(item: Any) {
        bindData(item as PastOrder)
    }

    public fun bindData(data: PastOrder) {
        // These casts depend on the view types the adapter passes into ProductListItemBinding; a
        // mismatch throws ClassCastException.
        val b = binding
        (b.first as TextView).text = data.receiverName
        (b.second as TextView).text = data.uiReadableDate
        val root = b.root as MaterialCardView
        setDebouncedClick(root) {
            adapter.actionHandler(OnDetailEvent(data))
            Unit
        }
        val seeDetailButton = b.fourth as MaterialButton
        setDebouncedClick(seeDetailButton) {
            adapter.actionHandler(OnDetailEvent(data))
            Unit
        }
        val addReminderButton = b.third as MaterialButton
        setDebouncedClick(addReminderButton) {
            adapter.actionHandler(OnAddReminderEvent(data))
            Unit
        }
    }
}
