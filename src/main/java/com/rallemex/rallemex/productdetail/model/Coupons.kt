/*
 * Coupon row whose content never compares equal, so every diff treats it as changed.
 */
package com.rallemex.rallemex.productdetail.model

import com.seltavel.codex.models.CouponModel

internal data class Coupons(
    val coupons: List<CouponModel>
) : BaseDetailModel(DetailIds.COUPONS) {

    override fun isSameContent(newItem: BaseDetailModel): Boolean = false
}
