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
            // The click is set on imageView, which is the holder root, while the picture loads
            // into bannerView.
            binding.imageView.setDebouncedClick {
                listener.onClick(OrderDetailClick.OrderSpecialsClick(item))
            }

            binding.bannerView.loadImage(item.bannerImageUrl)
        }
    }
}
