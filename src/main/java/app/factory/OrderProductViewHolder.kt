/*
 * Shows two optional cards for a product. The personalize card reports its personalize data when
 * clicked. The extra-items card has up to three thumbnails, a count, a total price and a click
 * that reports the extra items. Each card's visibility is set on every bind from the item's flags.
 */
package app.factory

import androidx.core.view.isVisible
import com.rallemex.rallemex.R
import databinding.OrderPersonalizeExtraBinding
import extensions.setClickAndDisable
import app.model6.OrderDetailClick
import app.model6.OrderListItem
import app.ui2.BaseViewHolder

class OrderProductViewHolder(
    private val listener: OrderAdapter,
    private val binding: OrderPersonalizeExtraBinding
) : BaseViewHolder(binding.root) {

    override fun bindItem(item: Any) {
        item as OrderListItem.OrderPersonalizeAndExtraItem

        val canShowExtraItem = item.showExtraItem

        // A null personalize hides this card, the same as isShow being false.
        binding.extraView.container.isVisible = item.personalize?.isShow == true
        binding.secondaryView.container.isVisible = canShowExtraItem

        if (item.personalize?.isShow == true) {
            binding.extraView.container.apply {
                setClickAndDisable {
                    listener.onClick(OrderDetailClick.OrderPersonalizeItemClick(item.personalize))
                }
            }
        }

        if (canShowExtraItem) {
            binding.secondaryView.apply {
                // The label's visibility is the block's result. It is false when extraItems is
                // null or has at most three entries.
                extraItemsLabel.isVisible = item.extraItems?.let { extraItems ->
                    val images = arrayOf(image1, image2, image3)
                    images.forEachIndexed { index, image ->
                        image.isVisible = index < extraItems.size
                        image.loadImage(extraItems.getOrNull(index)?.imageUrl)
                    }
                    // With more than three items the last image slot gives way to the label
                    if (extraItems.size > 3) {
                        // For example, with five items, image1 and image2 show, image3 is hidden
                        // and the label shows.
                        images.last().isVisible = false
                        true
                    } else {
                        false
                    }
                } ?: false

                countText.text = viewContext.getString(
                    R.string.order_product_extra_item_count,
                    item.extraItemCount
                )

                priceText.text = viewContext.getString(
                    R.string.order_product_extra_item_total_price,
                    item.extraItemTotalPrice
                )

                container.setOnClickListener {
                    listener.onClick(OrderDetailClick.ExtraItemClick(item.extraItems, item.personalize))
                }
            }
        }
    }
}
