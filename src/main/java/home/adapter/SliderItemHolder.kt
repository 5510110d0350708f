/*
 * Binds one slider page. The image view takes the aspect ratio shared by its SliderAdapter and
 * loads the element's image. Clicks go to a ClickDispatcher built with 14, the adapter and the
 * element.
 */
package home.adapter

import app.basket.ClickDispatcher
import app.binding.OrderBannerBinding
import app.model6.HomeSectionElement
import app.ui2.BindingViewHolder

class SliderItemHolder(
  val adapter: SliderAdapter,
  val binding: OrderBannerBinding
) : BindingViewHolder(binding) {
  override fun bindItem(item: Any) {
    bindData(item as HomeSectionElement)
  }

  fun bindData(content: HomeSectionElement) {
    binding.imageView.run {
      aspectRatio = adapter.aspectRatio
      loadUri(content.imageValue)

      setOnClickListener(ClickDispatcher(14, adapter, content))
    }
  }
}
