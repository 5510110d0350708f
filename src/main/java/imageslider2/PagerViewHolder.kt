/*
 * Shows one pager image: a bind first sets the view's aspect ratio from the owning adapter, then
 * starts a Coil load of the URL.
 */
package imageslider2

import app.binding.OrderBannerBinding
import app.ui2.BindingViewHolder
import coil.load

class PagerViewHolder(
        val parent: PagerAdapter,
        val binding: OrderBannerBinding
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        bindImage(item as String)
    }

    fun bindImage(url: String) = with(binding) {
        imageView.aspectRatio = parent.aspectRatio
        imageView.load(url)
    }
}
