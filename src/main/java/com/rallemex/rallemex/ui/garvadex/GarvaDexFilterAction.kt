package com.rallemex.rallemex.ui.garvadex

import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.rallemex.network.model.RootFilter

/**
 * A choice made on a gift-finder step, waiting in the step's pending actions until the pager takes
 * it ([GarvaDexPagerViewModel.onSelectingItem]): a list filter with the tapped [item], or an on/off
 * filter and whether it is now on.
 */
class GarvaDexFilterAction(
    val action: RootFilter?,
    val item: FilterItem? = null,
    val isChecked: Boolean = false,
) {
    /** [kind] is the step's own marker for the switch it came from. */
    constructor(action: RootFilter?, kind: Int, isChecked: Boolean) : this(action, null, isChecked) {
        this.kind = kind
    }

    var kind: Int = 0
        private set

    /**
     * An on/off filter replaces the earlier entry of the same item, and is kept only while on; a
     * list filter replaces the earlier entry under the same query name. No filter changes nothing.
     */
    fun applyTo(selected: MutableList<RootFilter>) {
        val filter = action ?: return
        if (filter is RootFilter.CheckBoxFilter) {
            selected.removeAll { it is RootFilter.CheckBoxFilter && it.itemId == filter.itemId }
            if (isChecked) selected.add(filter)
        } else {
            selected.removeAll { it.queryName == filter.queryName }
            selected.add(filter)
        }
    }
}
