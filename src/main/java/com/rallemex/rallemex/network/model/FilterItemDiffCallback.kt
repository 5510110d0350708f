/*
 * A DiffUtil item callback for filter items. Two items count as the same entry when their ids
 * match, and as unchanged when their selected flags match.
 */
package com.rallemex.rallemex.network.model

import androidx.recyclerview.widget.DiffUtil.ItemCallback as ItemConfig

open class FilterItemDiffCallback : ItemConfig<FilterItem>() {

    override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
        return areIdEqual(oldItem, newItem)
    }

    /**
     * Only selected is compared, so a change to name or image alone gives no content change.
     */
    override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean {
        return areSelectionEqual(oldItem, newItem)
    }

    fun areSelectionEqual(oldItem: FilterItem, newItem: FilterItem): Boolean {
        return oldItem.selected == newItem.selected
    }

    fun areIdEqual(oldItem: FilterItem, newItem: FilterItem): Boolean {
        return oldItem.id == newItem.id
    }
}
