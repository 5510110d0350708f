/*
 * Shows one active order in a generic four-slot binding and makes the whole row clickable. The
 * order number goes in third, the image URL in second, the name in first and the status in fourth.
 */
package home.adapter

import android.widget.TextView
import app.order2.ActiveOrder
import app.dispatch.BranchingCallback
import com.rallemex.corev2.widget.NetworkImageView
import app.ui.binding.ProductListItemBinding
import app.ui2.BindingViewHolder
import extensions.setClickAndDisable
import com.rallemex.rallemex.R

class ActiveOrderViewHolder(
    val binding: ProductListItemBinding
) : BindingViewHolder(
    binding = binding
) {

    override fun bindItem(item: Any) {
        bindData(item as ActiveOrder)
    }

    /**
     * The slots are cast to concrete view types. The layout must keep first, third and fourth as
     * TextView and second as NetworkImageView, or binding throws.
     */
    fun bindData(item: ActiveOrder) = with(binding) {
        (third as TextView).text = context.getString(R.string.home_order_no, item.id)
        (second as NetworkImageView).loadImage(item.imageUrl)
        (first as TextView).text = item.name
        (fourth as TextView).text = item.statusText
        root.setClickAndDisable(BranchingCallback(12, this@ActiveOrderViewHolder, item))
    }
}
