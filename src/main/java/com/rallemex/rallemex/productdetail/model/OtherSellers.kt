/*
 * Row of other sellers' buy-box items, keyed by OTHER_SELLERS; its content never counts as
 * unchanged.
 */
package com.rallemex.rallemex.productdetail.model

import com.seltavel.codex.models.BuyBoxItem

data class OtherSellers(
        val sellers: List<BuyBoxItem>
) : BaseDetailModel(DetailIds.OTHER_SELLERS) {

    override fun isSameContent(newItem: BaseDetailModel) = false
}
