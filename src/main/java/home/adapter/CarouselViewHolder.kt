/*
 * Binds a carousel section. The section's banners go to the carousel widget, and banner taps route
 * to HomeAdapter.onBannerClick. A section that has an event page index also reports it to the
 * adapter's bannerListener.
 */
package home.adapter

import app.binding.CarouselBinding
import app.model6.HomeSection
import app.ui2.BindingViewHolder

class CarouselViewHolder(
    val callbacks: HomeAdapter,
    val binding: CarouselBinding
) : BindingViewHolder(
    binding = binding
) {

    override fun bindItem(item: Any) {
        bindData(item as HomeSection.Carousel)
    }

    fun bindData(data: HomeSection.Carousel) = with(binding) {
        carousel.setItems(
            items = data.banners
        )

        carousel.setOnItemClickListener(
            callback = callbacks::onBannerClick
        )

        // Sections with a null eventPageIndex are never reported to bannerListener.
        data.eventPageIndex?.let(callbacks.bannerListener)
    }
}
