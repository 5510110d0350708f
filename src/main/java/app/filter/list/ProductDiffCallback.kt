package app.filter.list

import app.order2.Banner2
import app.order2.OrdersFilterItem
import app.order2.OrdersListItem
import listdiff.ItemConfig

/**
 * kind picks the item type: 0 for orders, 1 for banners, anything else for filter items. Other
 * types fail the cast.
 */
class ProductDiffCallback(val kind: Int) :
    ItemConfig<Any>() {
    /**
     * A filter item with a null valueField never matches, so it is always treated as new.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> oldItem as OrdersListItem == newItem as OrdersListItem
        1 -> oldItem as Banner2 == newItem as Banner2
        else -> (oldItem as OrdersFilterItem)
            .let { old -> old.valueField != null && old.valueField == (newItem as OrdersFilterItem).valueField }
    }

    /**
     * Matching filter items are never redrawn for content changes.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> (oldItem as OrdersListItem).orderIdValue == (newItem as OrdersListItem).orderIdValue
        1 -> oldItem as Banner2 == newItem as Banner2
        else -> true
    }

    companion object {
        val ALWAYS_SAME = ProductDiffCallback(0)
    }
}
