/*
 * Collects a coupon for the screen's current place type and posts the result to couponState.
 */
package com.rallemex.rallemex.ui.shared.vm

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.usecases.coupon.segment.PlaceType
import app.coupons.CollectedCouponUseCase
import androidx.lifecycle.distinctUntilChanged
import com.rallemex.corev2.extension.setThreadingValue

class CouponViewModel(
    private val couponUseCase: CollectedCouponUseCase
) : DisposableViewModel() {

    private val couponLiveData = MutableLiveData<Any?>()
    val couponState = couponLiveData.distinctUntilChanged()

    /**
     * Must be set before collectCoupon.
     */
    var placeType: PlaceType? = null

    fun collectCoupon(coupon: CouponModel) {
        // With no place type the call returns silently, so no request is made and no state is
        // posted.
        val placeType = placeType ?: return

        // The result is handed to setThreadingValue and the subscription is tracked by the view
        // model.
        couponUseCase.execute(CollectedCouponUseCase.Request(coupon, placeType))
            .subscribe(couponLiveData::setThreadingValue)
            .trackDisposable()
    }
}
