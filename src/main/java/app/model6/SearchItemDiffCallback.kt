/*
 * Tells RecyclerView's DiffUtil how to match and compare search rows: rows match when their keys
 * are equal, and contents match by equals.
 */
package app.model6

import androidx.recyclerview.widget.DiffUtil.ItemCallback as ItemConfig

/**
 * Both overrides cast to SearchItem, so every list element must be one.
 */
object SearchItemDiffCallback : ItemConfig<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return isContentSame(oldItem as SearchItem, newItem as SearchItem)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return isSameItem(oldItem as SearchItem, newItem as SearchItem)
    }

    private fun isSameItem(
        previousSearchItem: SearchItem,
        currentSearchItem: SearchItem
    ) = previousSearchItem.key == currentSearchItem.key

    /**
     * Plain classes such as SearchLinkItem use reference equality, so a rebuilt instance counts as
     * changed, while data classes compare by value.
     */
    private fun isContentSame(
        previousSearchItem: SearchItem,
        currentSearchItem: SearchItem
    ) = previousSearchItem == currentSearchItem

}
