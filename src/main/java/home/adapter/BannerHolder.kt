/*
 * Binds a banner section: the image view takes the banner's aspect ratio and image, and its clicks
 * go to a ClickRouter built with the HomeAdapter, the banner and 0.
 */
package home.adapter

import app.binding.HomeImageBinding
import app.model6.HomeSection
import app.ui2.BindingViewHolder
import com.rallemex.corev2.widget.NetworkImageView

class BannerHolder(
    val callback: HomeAdapter,
    val binding: HomeImageBinding
) : BindingViewHolder(binding) {
    override fun bindItem(item: Any) {
        bindData(item as HomeSection.Banner2)
    }

    fun bindData(content: HomeSection.Banner2) {
        (binding.imageView as NetworkImageView).run {
            aspectRatio = content.aspectRatio
            loadUri(content.image)
            setOnClickListener(ClickRouter(callback, content, 0))
        }

        // Only banners with a non-null event page index call bannerListener, and the index is what
        // it receives.
        content.eventPageIndex?.let { callback.bannerListener(it) }
    }


}
