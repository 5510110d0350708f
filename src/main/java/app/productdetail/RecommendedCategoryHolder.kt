package app.productdetail

import app.alerter.applySuggestImage
import app.binding.CardImageBinding2
import app.coupons2.ActionHandler
import app.model6.Suggest
import app.ui2.BaseViewHolder
import app.ui3.setClickAndDisable

class RecommendedCategoryHolder(val binding: CardImageBinding2) : BaseViewHolder(binding.root) {

    /**
     * 87 dp converted to pixels, e.g. 261 px at density 3.0. It is computed once, on first use.
     */
    private val maxTitleWidth by lazy { (87 * itemView.resources.displayMetrics.density).toInt() }

    override fun bindItem(data: Any) {
        bindCategory(data as Suggest)
    }

    fun bindCategory(category: Suggest) = binding.run {

        categoryImage.applySuggestImage(category)
        categoryName.run {
            text = category.name
            maxWidth = maxTitleWidth
        }
        // Clicks go through ActionHandler with code 23 and the category.
        recommendedItemParent.setClickAndDisable(ActionHandler(23, category))
    }
}
