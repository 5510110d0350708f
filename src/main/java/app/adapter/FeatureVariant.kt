package app.adapter

import android.text.SpannableString
import com.rallemex.rallemex.productdetail.model.DetailIds

/**
 * The row type comes from the type argument, so variants of different types are distinct items.
 */
internal data class FeatureVariant(
    val title: SpannableString,
    val features: ArrayList<VariationInfo>,
    val dropDownFeatures: ArrayList<ListDataInfo>,
    val type: DetailIds,
    val selectedPosition: Int,
    val minWidth: Int,
    val hasError: Boolean,
    var hasSelectionError: Boolean = false
) : DetailItem(type) {

    /**
     * Always changed, so every update rebinds the row.
     */
    override fun areContentsTheSame(newItem: DetailItem): Boolean {
        return false
    }
}
