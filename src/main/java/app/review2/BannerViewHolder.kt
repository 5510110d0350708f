/*
 * Binds one carousel banner to its image view: aspect ratio, image, and a click that goes to the
 * owning adapter's listener.
 */
package app.review2

import app.model6.HomeSection
import app.ui2.BindingViewHolder
import app.ui3.setClickAndDisable

import app.binding.OrderBannerBinding

class BannerViewHolder(
    val adapter: BannerAdapter,
    val binding: OrderBannerBinding
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        bind(item as HomeSection.Banner2)
    }

    fun bind(data: HomeSection.Banner2) {
        binding.imageView.aspectRatio = data.aspectRatio
        binding.imageView.loadImage(data.image)
        // The listener is read when the click happens, so a listener set after binding still
        // applies.
        binding.imageView.setClickAndDisable { adapter.listener?.invoke(data) }
    }
}
