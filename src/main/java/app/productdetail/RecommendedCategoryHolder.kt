/*
 * Shows one category suggestion as a card with its image and name. The title width is capped, and
 * a tap on the card navigates by the suggestion's link.
 */
package app.productdetail

import app.alerter.LegalPermissionUtils.applySuggestImage
import app.binding.CardImageBinding2
import androidx.navigation.Navigation
import links.navigateToLink
import app.model6.Suggest
import app.ui2.BaseViewHolder
import app.ui3.setClickAndDisable

class RecommendedCategoryHolder(val binding: CardImageBinding2) : BaseViewHolder(binding.root) {

    /**
     * 87 dp is converted to pixels on first use, after the holder's view exists. At density 2.75
     * this is 239.25, truncated to 239 px.
     */
    private val maxTitleWidth by lazy { (87 * itemView.resources.displayMetrics.density).toInt() }

    override fun bindItem(data: Any) {
        bindCategory(data as Suggest)
    }

    fun bindCategory(category: Suggest) = binding.run {

        imageView.applySuggestImage(category)
        textView.run {
            text = category.name
            maxWidth = maxTitleWidth
        }
        // A click opens the screen the category's link names.
        cardView.setClickAndDisable { Navigation.findNavController(it).navigateToLink(category.urlValue) }
    }
}
