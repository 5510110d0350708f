/*
 * Compares list items for DiffUtil, with kind picking the item type: 0 for orders, 1 for banners,
 * and any other value for order filter items. Items of another type make the casts throw.
 */
package app.filter.list

import app.order2.Banner2
import app.order2.OrdersFilterItem
import app.order2.OrdersListItem
import androidx.recyclerview.widget.DiffUtil.ItemCallback as ItemConfig

class ProductDiffCallback<T : Any>(val kind: Int) :
    ItemConfig<T>() {
    /**
     * A filter item with a null value never matches, so it is always treated as new.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        0 -> oldItem as OrdersListItem == newItem as OrdersListItem
        1 -> oldItem as Banner2 == newItem as Banner2
        else -> (oldItem as OrdersFilterItem)
            .let { old -> old.value != null && old.value == (newItem as OrdersFilterItem).value }
    }

    /**
     * Filter items that match by value always count as unchanged, so the diff never rebinds them.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        0 -> (oldItem as OrdersListItem).id == (newItem as OrdersListItem).id
        1 -> oldItem as Banner2 == newItem as Banner2
        else -> true
    }

    companion object {
        /**
         * Shared kind-0 instance that OrderAdapter passes to its base adapter.
         */
        val ALWAYS_SAME = ProductDiffCallback<OrdersListItem>(0)
    }
}
