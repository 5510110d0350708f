/*
 * Shows order messages in a list: each row gets a MessageItemBinding wrapped in an
 * OrderItemViewHolder that also holds this adapter, and binding passes the item at that position
 * to the holder's bindData.
 */
package ordermessages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MessageItemBinding
import app.model6.OrderMessage
import app.ui2.StateRestoringListAdapter
import config.ItemConfig

class OrderItemAdapter(
    config: ItemConfig,
) : StateRestoringListAdapter<Any>(config) {

    override fun createViewHolder(
        inflater: LayoutInflater,
        viewGroup: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = MessageItemBinding.inflate(inflater,viewGroup)
        return OrderItemViewHolder(this,binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as OrderItemViewHolder
        // A null item returns early, leaving the row with whatever it showed before; a non-null
        // item of another type throws ClassCastException.
        val orderMessage  = getItem(position) as OrderMessage? ?: return
        viewHolder.bindData(orderMessage)
    }

}
