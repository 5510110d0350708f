/*
 * Lets RecyclerView's DiffUtil treat reminders with the same id as one item, and rebind that item
 * only when equals reports a change.
 */
package app.model6

import androidx.recyclerview.widget.DiffUtil
import com.rallemex.rallemex.network.model.ReminderModel

class ReminderDiffCallback : DiffUtil.ItemCallback<ReminderModel>() {

    override fun areContentsTheSame(oldItem: ReminderModel, newItem: ReminderModel): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ReminderModel, newItem: ReminderModel): Boolean {
        return oldItem.id == newItem.id
    }
}
