/*
 * Binds one fit-grid cell. The image view takes the aspect ratio shared by its FitGridAdapter and
 * loads the element's image. Clicks go to a ClickRouter built with that adapter, the element and
 * 1.
 */
package home.adapter

import app.binding.SearchViewBinding
import app.model6.HomeSectionElement
import app.ui2.BindingViewHolder
import com.rallemex.corev2.widget.NetworkImageView

class FitGridItemHolder(
  val adapter: FitGridAdapter,
  val binding: SearchViewBinding
) : BindingViewHolder(binding) {
  override fun bindItem(item: Any) {
    bindData(item as HomeSectionElement)
  }

  fun bindData(content: HomeSectionElement) {
    (binding.searchView as NetworkImageView).run {
      aspectRatio = adapter.aspectRatio
      loadUri(content.imageValue)
      setOnClickListener(ClickRouter(adapter, content, 1))
    }
  }
}
