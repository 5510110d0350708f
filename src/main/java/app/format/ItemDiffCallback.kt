/*
 * Adapts two comparison lambdas into a DiffUtil item callback. Content equality defaults to
 * equals, and the no-argument constructor also uses equals for identity. ORDER_CALLBACK is a
 * shared instance of that form.
 */
package app.format

import androidx.recyclerview.widget.DiffUtil.ItemCallback as ItemConfig
import com.rallemex.rallemex.network.model.order.OrderCustomizeProduct

class ItemDiffCallback<DataType : Any>(private val isItemsSame: (oldItem: DataType, newItem: DataType) -> Boolean,
                                       private val isContentsSame: (oldItem: DataType, newItem: DataType) -> Boolean = { oldItem, newItem -> oldItem == newItem }) :
    ItemConfig<DataType>() {

    // With equals as identity, an item whose data changes is reported as removed and inserted, not
    // as changed.
    constructor() : this(isItemsSame = { oldItem, newItem -> oldItem == newItem })

    override fun areContentsTheSame(oldItem: DataType, newItem: DataType) = isContentsSame(oldItem, newItem)
    override fun areItemsTheSame(oldItem: DataType, newItem: DataType) = isItemsSame(oldItem, newItem)

    companion object {
        val ORDER_CALLBACK: ItemConfig<OrderCustomizeProduct> = ItemDiffCallback<OrderCustomizeProduct>()
    }
}
