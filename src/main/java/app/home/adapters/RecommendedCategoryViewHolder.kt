/*
 * Binds one Suggest into a category chip: it loads the suggestion image, sets the name and
 * attaches a click handler. bindItem is the untyped entry point and casts to Suggest, so any other
 * type throws.
 */
package app.home.adapters

import android.widget.TextView
import app.model6.Suggest
import app.ui.binding.MultiViewHolder
import app.ui2.BaseViewHolder
import app.alerter.LegalPermissionUtils
import com.rallemex.corev2.widget.CSDynamicWidthLinearLayout
import com.rallemex.corev2.widget.NetworkImageView

class RecommendedCategoryViewHolder(
    val adapter: RecommendedCategoryAdapter,
    val binding: MultiViewHolder
) : BaseViewHolder(binding.root as CSDynamicWidthLinearLayout, 0) {
    override fun bindItem(item: Any) = bindData(item as Suggest)

    fun bindData(model: Suggest) {
        with(LegalPermissionUtils) { (binding.firstView as NetworkImageView).applySuggestImage(model) }
        val networkImageViewText = (binding.secondView as TextView)
        // A name with at least one space may wrap to two lines; a single word stays on one. For
        // example, "Home Decor" gets 2 and "Shoes" gets 1.
        networkImageViewText.maxLines = if (model.nameValue.contains(' ')) 2 else 1
        networkImageViewText.text = model.nameValue
        (binding.thirdView as CSDynamicWidthLinearLayout).setOnClickListener(
            ClickHandler(1, adapter, model)
        )
    }
}
