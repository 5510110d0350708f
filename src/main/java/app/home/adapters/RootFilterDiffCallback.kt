package app.home.adapters

import app.recycler.ItemComparator
import com.rallemex.rallemex.network.model.RootFilter

/**
 * Two checkboxes count as the same item when their selected flags match. Their contents count as
 * equal when title3 matches.
 */
class RootFilterDiffCallback : ItemComparator<RootFilter.CheckBox>() {
    override fun areItemsSame(
        oldItem: RootFilter.CheckBox,
        newItem: RootFilter.CheckBox
    ): Boolean = run {
        oldItem.selected == newItem.selected
    }

    override fun areContentsSame(
        oldItem: RootFilter.CheckBox,
        newItem: RootFilter.CheckBox
    ): Boolean = run {
        oldItem.title3 == newItem.title3
    }
}
