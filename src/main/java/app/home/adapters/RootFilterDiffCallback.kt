package app.home.adapters

import app.recycler.ItemComparator
import com.rallemex.rallemex.network.model.RootFilter

/**
 * Two checkboxes count as the same item when their selected flags match. Their contents count as
 * equal when title3 matches.
 */
class RootFilterDiffCallback : ItemComparator<RootFilter.CheckBoxFilter>() {
    override fun areItemsSame(
        oldItem: RootFilter.CheckBoxFilter,
        newItem: RootFilter.CheckBoxFilter
    ): Boolean = run {
        oldItem.selected == newItem.selected
    }

    override fun areContentsSame(
        oldItem: RootFilter.CheckBoxFilter,
        newItem: RootFilter.CheckBoxFilter
    ): Boolean = run {
        oldItem.title3 == newItem.title3
    }
}
