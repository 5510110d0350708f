/*
 * Binds the other-categories button by giving it a ClickListener built with 7 and the owning
 * HomeAdapter. No data from the section is used.
 */
package home.adapter

import app.basket.ClickListener
import app.binding.OtherCategoriesButtonBinding
import app.model6.HomeSection
import app.ui2.BindingViewHolder

class OtherCategoriesHolder(
  val callback: HomeAdapter,
  val binding: OtherCategoriesButtonBinding
) : BindingViewHolder(binding) {

  override fun bindItem(item: Any) {
    (item as HomeSection.OtherCategories)

    binding.button.setOnClickListener(
      ClickListener(
        7,
        callback
      )
    )
  }

}
