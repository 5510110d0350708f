/*
 * Lists past orders and forwards every event from its holders to actionHandler. createViewHolder
 * inflates the item layout and looks up the four required child views, failing fast if any is
 * missing. It packs them with the card root into a ProductListItemBinding for
 * ReminderOrderViewHolder. onBindViewHolder then hands the item at that position to the holder.
 * PastOrder.diff is given to the base adapter for comparing list items.
 */
package app.reminder.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rallemex.rallemex.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductListItemBinding
import app.helper.ViewFinder
import com.seltavel.codex.models.ReminderOrderItem as PastOrder
import app.ui2.StateRestoringListAdapter

public class ReminderPastOrdersAdapter(
    val actionHandler: (ReminderEvent) -> Unit
) : StateRestoringListAdapter<PastOrder>(PastOrder.diff) {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The view is inflated without being attached, because RecyclerView adds item views
        // itself.
        val rootView = inflater.inflate(R.layout.list_item_reminder_past_order, parent, false)
        // id tracks the view being looked up, so the exception names the missing resource; if only
        // receiverName is absent, its entry name appears in the message.
        var id = R.id.addReminder
        val addReminder = ViewFinder.find(R.id.addReminder, rootView) as MaterialButton?
        if (addReminder == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        id = R.id.receiverName
        val receiverName = ViewFinder.find(R.id.receiverName, rootView) as TextView?
        if (receiverName == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        id = R.id.reminderDate
        val reminderDate = ViewFinder.find(R.id.reminderDate, rootView) as TextView?
        if (reminderDate == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        id = R.id.seeDetail
        val seeDetail = ViewFinder.find(R.id.seeDetail, rootView) as MaterialButton?
        if (seeDetail == null) throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
        // The layout's root must be a MaterialCardView; otherwise this cast throws
        // ClassCastException.
        val cardView = rootView as MaterialCardView
        val binding = ProductListItemBinding(cardView as View, receiverName, reminderDate, addReminder, seeDetail, 17)
        return ReminderOrderViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ReminderOrderViewHolder
        val item = getItem(position)
        holder.bindData(item)
    }
}
