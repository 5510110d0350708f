/*
 * Builds a SegmentVouchersCollected from a coupon and a place type's desc on the computation
 * scheduler, then delivers it wrapped in a Result on the Android main thread.
 */
package com.rallemex.rallemex.network.usecases.coupon.segment

import com.rallemex.rallemex.network.model.CouponModel
import app.core.AbstractSubscriber
import coupon.create
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import segment.SegmentVouchersCollected

class VouchersCollectedSegmentUseCase : AbstractSubscriber<VouchersCollectedSegmentUseCase.Request, VouchersCollectedSegmentUseCase.Result>() {

    data class Request(val coupon: CouponModel, val placeType: PlaceType)
    data class Result(val segmentModel: SegmentVouchersCollected)

    override fun executeRequest(request: Request): Observable<Result> {
        return Observable.fromCallable {
            // Runs inside fromCallable, so create executes only on subscription, and anything it
            // throws reaches subscribers as onError instead of escaping executeRequest.
            request.coupon.create(
                placeType = request.placeType.desc,
                isForSpecificStore = true
            )
        }
            .map(::Result)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
