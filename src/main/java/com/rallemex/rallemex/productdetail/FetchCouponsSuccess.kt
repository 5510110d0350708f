/*
 * Success callback that hands the fetched coupon list, including an empty list, to the wrapped
 * consumer.
 */
package com.rallemex.rallemex.productdetail

import com.seltavel.codex.models.CouponModel
import io.reactivex.functions.Consumer

internal class FetchCouponsSuccess(
    private val subject: Consumer<List<CouponModel>>
) : (List<CouponModel>) -> Unit {

    override fun invoke(list: List<CouponModel>) {
        subject.accept(list)
    }
}
