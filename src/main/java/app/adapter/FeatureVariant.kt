/*
 * Variant row for feature chips or dropdown chips, typed by the DetailIds passed in, whose
 * contents never compare equal.
 */
package app.adapter

import android.text.SpannableString
import app.additionalproduct.VariantChip
import app.model6.ProductDetailFeatureItemViewModel
import com.rallemex.rallemex.productdetail.model.DetailIds

data class FeatureVariant(
    val title: SpannableString,
    val features: List<ProductDetailFeatureItemViewModel>,
    val dropDownFeatures: List<VariantChip>,
    val type: DetailIds,
    val selectedPosition: Int,
    val minWidth: Int,
    val hasError: Boolean,
    var hasSelectionError: Boolean = false
) : DetailItem(type) {

    override fun areContentsTheSame(newItem: DetailItem): Boolean {
        return false
    }
}
