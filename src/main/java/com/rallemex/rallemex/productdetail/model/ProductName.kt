/*
 * Product name row holding styled text, keyed by NAME.
 */
package com.rallemex.rallemex.productdetail.model

import android.text.SpannableString

data class ProductName(
        val text: SpannableString
) : BaseDetailModel(DetailIds.NAME) {

    /**
     * newItem must be a ProductName.
     */
    override fun isSameContent(newItem: BaseDetailModel) = text == (newItem as ProductName).text
}
