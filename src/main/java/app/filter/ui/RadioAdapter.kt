/*
 * Shows filter options as radio rows; each inflated row must hold a radio button and a title,
 * which are wrapped in a MultiKindBinding for a RadioViewHolder. clearSelection unchecks every
 * checked item in place, redraws its row and passes it to onItemSelected.
 */
package app.filter.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.helper.ViewFinder
import app.ui.binding.MultiKindBinding
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.corev2.widget.CSTextView
import com.google.android.material.radiobutton.MaterialRadioButton

class RadioAdapter(
    val onItemSelected: (item: FilterItem) -> Unit
) : StateRestoringListAdapter<FilterItem>(FilterItem) {

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.list_item_gift_finder_radio, parent, false)
        // id reported when a required child view is missing
        var missingId = R.id.radio
        val radio = ViewFinder.findChildViewById(R.id.radio, view) as MaterialRadioButton?
        if (radio != null) {
            missingId = R.id.title
            val title = ViewFinder.findChildViewById(R.id.title, view) as CSTextView?
            if (title != null) {
                val binding = MultiKindBinding(view as FrameLayout, radio, title, 24)
                return RadioViewHolder(this, binding)
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    fun clearSelection() {
        // Every checked item is cleared, not just one; on an empty list nothing is redrawn or
        // reported.
        currentList.toMutableList().forEachIndexed { index, filterItem ->
            if (filterItem.isChecked) {
                filterItem.isChecked = false
                notifyItemChanged(index)
                onItemSelected(filterItem)
            }
        }
    }

    /**
     * The cast holds because createViewHolder only ever returns a RadioViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RadioViewHolder).bindItem(getItem(position))
    }
}
