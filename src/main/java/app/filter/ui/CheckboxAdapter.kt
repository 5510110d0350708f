/*
 * Shows filter options as checkable cards, building a CheckboxViewHolder for each row from an
 * inflated card layout. createViewHolder checks that the checkbox, image and title children exist
 * before wrapping them. clearSelection unchecks every checked item in place, redraws its row and
 * reports it through onItemChecked.
 */
package app.filter.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helper.ViewFinder
import app.ui.binding.MultiViewHolder
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.corev2.widget.NetworkImageView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox

class CheckboxAdapter(
    val onItemChecked: (item: FilterItem) -> Unit
) : StateRestoringListAdapter<FilterItem>(FilterItem) {

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.list_item_gift_finder_checkbox, parent, false)
        // id reported when a required child view is missing
        var missingId = R.id.checkbox
        val checkBox = ViewFinder.findChildViewById(R.id.checkbox, view) as MaterialCheckBox?
        if (checkBox != null) {
            missingId = R.id.img
            val image = ViewFinder.findChildViewById(R.id.img, view) as NetworkImageView?
            if (image != null) {
                missingId = R.id.title
                val title = ViewFinder.findChildViewById(R.id.title, view) as TextView?
                if (title != null) {
                    val binding =
                        MultiViewHolder(view as MaterialCardView, checkBox as View, image, title, 16)
                    return CheckboxViewHolder(this, binding)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    fun clearSelection() {
        // The loop walks a copy of currentList but flips isChecked on the same item objects, so
        // the adapter's own list sees the change; with items 0 and 2 checked, rows 0 and 2 are
        // redrawn and onItemChecked fires twice.
        currentList.toMutableList().forEachIndexed { index, filterItem ->
            if (filterItem.isChecked) {
                filterItem.isChecked = false
                notifyItemChanged(index)
                onItemChecked(filterItem)
            }
        }
    }

    /**
     * The cast holds because createViewHolder returns a CheckboxViewHolder for every viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CheckboxViewHolder).bindItem(getItem(position))
    }

}
