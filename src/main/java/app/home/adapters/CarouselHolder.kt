/*
 * Feeds a carousel section into the CarouselView. Each item is converted to a HomeSection.Banner2
 * with type 1, its ratio as a float and its position as text. Item clicks are passed unchanged to
 * the SectionAdapter's clickCallback.
 */
package app.home.adapters

import app.binding.CarouselBinding
import app.ui2.BindingViewHolder
import app.model6.HomeSection
import app.model6.HomeSection3

class CarouselHolder(
    private val section: SectionAdapter,
    private val binding: CarouselBinding
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) = bind(item as HomeSection3.Carousel)

    fun bind(data: HomeSection3.Carousel) {
        binding.carousel.apply {
            setItems(data.items.map {
                HomeSection.Banner2(
                    image = it.image,
                    link = it.link,
                    name = it.name,
                    type = 1,
                    aspectRatio = it.ratio.toFloat(),
                    position = it.position.toString(),
                    promotionId = it.promotionId
                )
            })
        }
        binding.carousel.setOnItemClickListener { section.clickCallback(it) }
    }
}
