package app.home.adapters

import androidx.recyclerview.widget.DiffUtil
import com.rallemex.rallemex.network.model.RootFilter

/**
 * Two checkboxes count as the same item when their selected flags match. Their contents count as
 * equal when the titles match.
 */
class RootFilterDiffCallback : DiffUtil.ItemCallback<RootFilter.CheckBoxFilter>() {
    override fun areItemsTheSame(
        oldItem: RootFilter.CheckBoxFilter,
        newItem: RootFilter.CheckBoxFilter
    ): Boolean = run {
        oldItem.selected == newItem.selected
    }

    override fun areContentsTheSame(
        oldItem: RootFilter.CheckBoxFilter,
        newItem: RootFilter.CheckBoxFilter
    ): Boolean = run {
        oldItem.title == newItem.title
    }
}
