/*
 * Binds a Discount row by setting its title and wiring its image to ClickListener type 0, which
 * sends OnClickedDiscountInfo through the BasketAdapter.
 */
package app.basket

import app.basket2.Discount
import app.binding.ImageTextRowBinding
import app.ui2.BindingViewHolder

class ItemViewHolder(
    val listener: BasketAdapter,
    val rowBinding: ImageTextRowBinding
) : BindingViewHolder(rowBinding) {

    override fun bindItem(item: Any) {
        val discountItem = item as Discount

        with(rowBinding) {
            textView.text = discountItem.title
            imageView.setOnClickListener(ClickListener(0, listener))
        }
    }
}
