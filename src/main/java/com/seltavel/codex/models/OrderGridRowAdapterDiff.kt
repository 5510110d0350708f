/*
 * A DiffUtil item callback for lists of OrderDetailGridRow, delegating to two public helpers that
 * can also be called directly.
 */
package com.seltavel.codex.models

import androidx.recyclerview.widget.DiffUtil

object OrderGridRowAdapterDiff : DiffUtil.ItemCallback<OrderDetailGridRow>() {
    override fun areItemsTheSame(oldItem: OrderDetailGridRow, newItem: OrderDetailGridRow): Boolean =
        isSameItem(oldItem, newItem)

    override fun areContentsTheSame(oldItem: OrderDetailGridRow, newItem: OrderDetailGridRow): Boolean =
        hasSameContent(oldItem, newItem)

    /**
     * Returns true for any pair, so DiffUtil treats every old and new row as the same item and
     * relies on hasSameContent alone to spot changes.
     */
    fun isSameItem(oldItem: OrderDetailGridRow, newItem: OrderDetailGridRow): Boolean =
        true

    /**
     * Compares only text, title and isChild. Rows that differ only in attributes or isFlex count
     * as unchanged.
     */
    fun hasSameContent(oldItem: OrderDetailGridRow, newItem: OrderDetailGridRow): Boolean {
        return oldItem.text == newItem.text &&
                oldItem.title == newItem.title &&
                oldItem.isChild == newItem.isChild
    }
}
