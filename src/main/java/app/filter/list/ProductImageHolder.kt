/*
 * Binds one banner row: the image always loads from the banner's path, and a click action is
 * attached only when the banner has a link.
 */
package app.filter.list

import app.binding.OrderBannerBinding
import app.order2.Banner2
import app.ui.actions.DeferredAction
import app.ui2.BaseViewHolder
import app.ui3.setSafeClickListener

class ProductImageHolder(
    val adapter: ProductImageAdapter, val binding: OrderBannerBinding
) : BaseViewHolder(binding.imageView, 0) {
    override fun bindItem(item: Any) {
        bindData(item as Banner2)
    }

    fun bindData(data: Banner2) {
        binding.imageView.loadUri(data.imagePath)

        // Banners without a link are not clickable
        if (data.link.isNullOrEmpty()) {
            // A recycled holder would otherwise keep the click action of the banner it showed
            // before.
            binding.imageView.setOnClickListener(null)
            return
        }

        binding.imageView.setSafeClickListener(onClick = DeferredAction(4, adapter, data))
    }
}
