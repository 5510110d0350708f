package app.canvas.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * A DiffUtil item callback made of three functions: same item, same contents, change payload.
 */
internal class LambdaDiffCallback<T : Any>(
    private val itemsSame: (T, T) -> Boolean,
    private val contentsSame: (T, T) -> Boolean,
    private val payload: (T, T) -> Any?,
) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = itemsSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = contentsSame(oldItem, newItem)

    override fun getChangePayload(oldItem: T, newItem: T): Any? = payload(oldItem, newItem)
}
