/*
 * Warning row whose content always compares equal, so a change to the text alone is never
 * reported.
 */
package com.rallemex.rallemex.productdetail.model

import android.text.SpannableString

internal data class CustomizeAddCartWarn(
    val text: SpannableString
) : BaseDetailModel(DetailIds.CUSTOMIZE_ADD_CART_WARN) {

    override fun isSameContent(newItem: BaseDetailModel): Boolean = true
}
