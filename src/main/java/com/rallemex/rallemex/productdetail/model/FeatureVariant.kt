/*
 * Selector row holding a styled title, feature and drop-down items, the selection, minimum width
 * and error flags, keyed by the given type.
 */
package com.rallemex.rallemex.productdetail.model

import android.text.SpannableString
import app.additionalproduct.CustomItem
import com.seltavel.codex.models.ProductDetailFeatureItemViewModel

data class FeatureVariant(
        val title: SpannableString,
        val features: List<ProductDetailFeatureItemViewModel>,
        val dropDownFeatures: List<CustomItem>,
        val type: DetailIds,
        val selectedPosition: Int,
        val minWidth: Int,
        val hasError: Boolean,
        var hasSelectionError: Boolean = false
) : BaseDetailModel(type) {

    /**
     * Always false, so its content never counts as unchanged.
     */
    override fun isSameContent(newItem: BaseDetailModel) = false
}
