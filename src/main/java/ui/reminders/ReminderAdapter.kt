/*
 * Turns ReminderModel items into card rows. Each row is inflated from list_item_reminder, its
 * description, more and name children are looked up in that order, and all three are wrapped with
 * the card root in a MultiViewHolder. The view holder calls onAction with a ReminderOnClick or
 * ReminderOnMore when its row or more icon is tapped.
 */
package ui.reminders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.widget.ImageView
import app.model6.ReminderDiffCallback
import app.ui.binding.MultiViewHolder
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ReminderModel
import com.google.android.material.card.MaterialCardView
import app.helper.ViewFinder

/**
 * RecyclerView adapter for reminders list.
 * Uses StateRestoringListAdapter from app.ui2 in the inheritance chain.
 */
class ReminderAdapter(
    val onAction: (ReminderAction) -> Unit
) : app.ui2.StateRestoringListAdapter<ReminderModel>(ReminderDiffCallback()) {

    /**
     * Any missing child stops the chain, and the exception below names its id; for example, it
     * names name when only description and more exist.
     */
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: android.view.ViewGroup,
        viewType: Int
    ): ReminderViewHolder {
        val view = inflater.inflate(R.layout.list_item_reminder, parent, false)
        // Every required child is looked up in turn; the id being looked up is reported when one is missing
        var missingId = R.id.description
        val descriptionView = ViewFinder.findChildView(R.id.description, view) as TextView?
        if (descriptionView != null) {
            missingId = R.id.more
            val moreView = ViewFinder.findChildView(R.id.more, view) as ImageView?
            if (moreView != null) {
                missingId = R.id.name
                val nameView = ViewFinder.findChildView(R.id.name, view) as TextView?
                if (nameView != null) {
                    // The layout root must be a MaterialCardView, or this cast throws
                    // ClassCastException.
                    val root = view as MaterialCardView
                    val binding = MultiViewHolder(root as ViewGroup, descriptionView as TextView, moreView as View, nameView as View, 26)
                    return ReminderViewHolder(this, binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) { val holder = viewHolder as ReminderViewHolder
        val item = getItem(position)
        holder.bindData(item)
    }
}
