package app.ui2

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs the rows of a selectable list: equal rows are the same row; subclasses narrow what counts
 * as the same content and give a change payload. kind tells the lists that share it apart.
 */
open class SelectionDiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {

    open fun hasSameItem(oldItem: T, newItem: T): Boolean = oldItem == newItem

    open fun hasSameContent(oldItem: T, newItem: T): Boolean = oldItem == newItem

    open fun computeChangePayload(oldItem: T, newItem: T): Any? = null

    final override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = hasSameItem(oldItem, newItem)

    final override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = hasSameContent(oldItem, newItem)

    final override fun getChangePayload(oldItem: T, newItem: T): Any? = computeChangePayload(oldItem, newItem)
}
