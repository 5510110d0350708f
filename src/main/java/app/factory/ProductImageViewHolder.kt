/*
 * Shows an order banner image and reports a debounced click with the banner's link to the adapter.
 * The holder's item view is binding.imageView.
 */
package app.factory

import app.binding.OrderBannerBinding
import com.rallemex.corev2.extension.clickWithDebounce as setDebouncedClick
import app.model6.OrderDetailClick
import app.model6.OrderListItem
import app.ui2.BaseViewHolder

class ProductImageViewHolder(
    private val listener: OrderAdapter,
    private val binding: OrderBannerBinding
) : BaseViewHolder(binding.imageView) {

    override fun bindItem(item: Any) {
        with(item as OrderListItem.OrderBannerItem) {
            // The click is set on imageView while the picture loads into the root view.
            binding.imageView.setDebouncedClick {
                // A null link is sent as an empty string.
                listener.onClick(OrderDetailClick.BannerItemCLick(item.bannerLinkUrl.orEmpty()))
            }

            binding.root.loadImage(item.bannerImageUrl)
        }
    }
}
