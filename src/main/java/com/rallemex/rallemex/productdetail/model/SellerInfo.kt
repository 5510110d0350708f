/*
 * Detail-screen row holding styled seller text, tagged with the marketplace id.
 */
package com.rallemex.rallemex.productdetail.model

import android.text.SpannableString

data class SellerInfo(val info: SpannableString) : BaseDetailModel(DetailIds.MARKET_PLACE) {
    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        // Checking the class first returns false instead of letting the cast below throw.
        if (this::class != newItem::class)
            return false
        newItem as SellerInfo
        return info == newItem.info
    }
}
