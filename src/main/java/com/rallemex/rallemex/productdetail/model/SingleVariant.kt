/*
 * Detail-screen row showing one styled variant text under the single-variant id.
 */
package com.rallemex.rallemex.productdetail.model

import android.text.SpannableString

data class SingleVariant(
        val text: SpannableString
) : BaseDetailModel(DetailIds.SINGLE_VARIANT) {
    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        // A different model type counts as changed content, and same-type rows compare only their
        // text.
        if (this::class != newItem::class)
            return false
        newItem as SingleVariant
        return text == newItem.text
    }
}
