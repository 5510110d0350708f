/*
 * Binds a banner section to one network image. The section's first item becomes a
 * ProductBannerViewModel, whose image loads at the section's aspect ratio. A click sends a
 * BannerEvent through the owning SectionAdapter's clickCallback, but only when the model's link is
 * non-empty. Otherwise clicks are cleared, so a recycled view keeps no listener from an earlier
 * bind.
 */
package app.home.adapters

import com.rallemex.corev2.widget.NetworkImageView
import app.binding.HomeImageBinding
import app.ui2.BindingViewHolder
import app.model6.HomeSection3
import app.model6.ProductBannerViewModel
import app.ui3.setClickAndDisable

class BannerHolder(
    private val section: SectionAdapter,
    private val binding: HomeImageBinding
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) = bind(item as HomeSection3.Banner)

    fun bind(data: HomeSection3.Banner) {
        // Stays null when items is empty. In that case loadImage receives null and the link check
        // below turns clicks off.
        var evt: ProductBannerViewModel? = null
        // only the first element of the section is shown as banner
        data.items.take(1).map {
            evt = ProductBannerViewModel(
                it.name,
                it.image,
                it.link,
                it.ratio.toString(),
                it.position.toString(),
                it.promotionId
            )
        }

        val targetView = binding.imageView as NetworkImageView
        targetView.aspectRatio = data.aspectRatio
        targetView.loadImage(evt?.image)

        if (!evt?.link.isNullOrEmpty()) {
            targetView.setClickAndDisable {
                // The position sent is the section's item count, not the index of the shown item.
                section.clickCallback.invoke(BannerEvent(evt, data.items.size))
            }
            return
        }
        targetView.isClickable = false
        targetView.setOnClickListener(null)
    }
}
