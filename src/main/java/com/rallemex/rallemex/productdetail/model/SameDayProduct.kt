/*
 * Wraps one alternate product as a same-day products row.
 */
package com.rallemex.rallemex.productdetail.model

import com.seltavel.codex.models.AlternateProduct

data class SameDayProduct(val product: AlternateProduct): BaseDetailModel(
    detailId = DetailIds.SAME_DAY_PRODUCTS
) {
    /**
     * Every comparison reports changed content.
     */
    override fun isSameContent(newItem: BaseDetailModel) = false
}
