/*
 * The selected sort item, null when none is chosen, and the sort options, empty by default.
 */
package app.orders2

import app.model6.SortItem

data class OrderViewModelState(
    val selectedSortItem: SortItem? = null,
    val sortItems: List<SortItem> = ArrayList(),
)
