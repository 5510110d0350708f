package app.support

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * The support list's rows (supportitems' data classes): two rows are the same row, with the same
 * content, when they are equal.
 */
object SupportItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
