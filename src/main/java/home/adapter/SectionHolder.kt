/*
 * Shows a section heading in a TextView that is the layout root. Its text is the section title,
 * and its gravity is picked by ifElse from isCenter, between CENTER_HORIZONTAL and START.
 */
package home.adapter

import android.view.Gravity
import android.widget.TextView
import app.binding.SearchViewBinding
import app.model6.HomeSection
import app.ui2.BindingViewHolder
import app.ui3.ifElse

class SectionHolder(
  val binding: SearchViewBinding
) : BindingViewHolder(binding) {

  override fun bindItem(item: Any) {
    bindData(item as HomeSection.Section)
  }

  fun bindData(content: HomeSection.Section) {
    (binding.searchView as TextView).run {
      gravity = ifElse(content.isCenter, Gravity.CENTER_HORIZONTAL, Gravity.START)
      text = content.title
    }
  }
}
