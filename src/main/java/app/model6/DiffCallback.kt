/*
 * Lets DiffUtil compare grid rows by title, text and isChild only.
 */
package app.model6

import androidx.recyclerview.widget.DiffUtil

object DiffCallback : DiffUtil.ItemCallback<OrderDetailGridRow>() {
    /**
     * Every pair counts as the same item, so differences surface only through areContentsTheSame.
     */
    override fun areItemsTheSame(oldItem: OrderDetailGridRow, newItem: OrderDetailGridRow): Boolean = true

    override fun areContentsTheSame(oldItem: OrderDetailGridRow, newItem: OrderDetailGridRow): Boolean {
        return oldItem.text == newItem.text && oldItem.title == newItem.title && oldItem.isChild == newItem.isChild
    }
}
