package home.adapter

import app.order2.ActiveOrder
import app.ui.binding.ProductListItemBinding
import app.ui2.BindingViewHolder
import app.ui3.setClickAndDisable
import com.rallemex.rallemex.R

class ActiveOrderViewHolder(
    val binding: ProductListItemBinding
) : BindingViewHolder(
    binding = binding
) {

    /**
     * The unchecked cast throws ClassCastException for anything other than an ActiveOrder,
     * including null.
     */
    override fun bindItem(item: Any) {
        bindData(item as ActiveOrder)
    }

    fun bindData(item: ActiveOrder) = with(binding) {
        second.text = context.getString(R.string.home_order_no, item.orderIdValue)
        fourth.loadImage(item.imageUrl)
        first.text = item.productName
        third.text = item.statusText
        root.setClickAndDisable(item.onCardClick)
    }
}
