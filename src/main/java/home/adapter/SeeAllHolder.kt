/*
 * Binds a see-all link. Its TextView is underlined, and clicks go to a ClickDispatcher built with
 * 13, the owning HomeAdapter and the section.
 */
package home.adapter

import android.graphics.Paint
import android.widget.TextView
import app.basket.ClickDispatcher
import app.binding.SeeAllBinding
import app.model6.HomeSection
import app.ui2.BindingViewHolder

class SeeAllHolder(
  val callback: HomeAdapter,
  val binding: SeeAllBinding
) : BindingViewHolder(binding) {

  override fun bindItem(item: Any) {
    bindData(item as HomeSection.SeeAll)
  }

  fun bindData(content: HomeSection.SeeAll) {
    (binding.content as TextView).run {
      // The flag is OR-ed in so the existing paint flags stay, and rebinding sets it again with no
      // change.
      paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
      setOnClickListener(ClickDispatcher(13, callback, content))
    }
  }
}
