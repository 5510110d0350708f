/*
 * Binds a gift-diary section as a title, a description and a horizontal product row. The row's
 * adapter, layout manager and spacing are wired once in init. Each bind only sets the two texts
 * and submits the new product list to the fixed-width adapter.
 */
package home.adapter

import app.binding.GiftDiaryBinding
import app.model6.HomeSection
import app.ui2.BindingViewHolder
import app.ui3.createLinearLayoutManager
import app.ui3.setupWithDecorator
import com.rallemex.rallemex.ui.reminder.product.ProductItemVerticalFixedSizeAdapter

class GiftDiaryHolder(
    val binding: GiftDiaryBinding
) : BindingViewHolder(binding) {
    val productAdapter: ProductItemVerticalFixedSizeAdapter = ProductItemVerticalFixedSizeAdapter(fixedWidth = true)

    init {
        val layoutManager = createLinearLayoutManager(horizontal = true)
        // This constructor picks mode 0, which puts spacing only on each product's right side.
        val decoration = ItemSpacingDecoration(holder = this)

        binding.products.setupWithDecorator(
            adapter = productAdapter,
            decorator = decoration,
            layoutManager = layoutManager
        )
    }

    override fun bindItem(item: Any) {
        bindData(item as HomeSection.GiftDiary)
    }

    fun bindData(content: HomeSection.GiftDiary) {
        val reminderProductModel = content.reminderProductModel
        binding.title.text = reminderProductModel.getTitleValue()
        binding.description.text = reminderProductModel.getSubTitleValue()
        productAdapter.submitList(reminderProductModel.products)
    }

}
