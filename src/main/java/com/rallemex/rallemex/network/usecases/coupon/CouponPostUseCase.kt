/*
 * Asks the API to collect the request's coupon by its campaign id and, on success, marks the
 * coupon collected, runs the vouchers-collected segment use case, sends an analytics event for
 * each segment it emits, and re-emits the same coupon. Retry and loader transformers wrap the API
 * call, which runs on the io scheduler. Any error becomes an emission of the coupon itself, so
 * subscribers always receive it on the main thread.
 */
package com.rallemex.rallemex.network.usecases.coupon

import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.usecases.coupon.segment.PlaceType
import com.rallemex.rallemex.network.usecases.coupon.segment.VouchersCollectedSegmentUseCase
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.CouponModel
import com.seltavel.codex.models.CouponsAddRequestModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.rallemex.shared.managers.AnalyticsManager
import unnamed.UseCase

class CouponPostUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
    private val vouchersCollectedSegmentUseCase: VouchersCollectedSegmentUseCase,
    private val analyticsManager: AnalyticsManager
) : UseCase<CouponPostUseCase.Request, CouponModel>() {

    override fun execute(request: Request): Observable<CouponModel> {
        // A null campaign id is sent as an empty string through orEmpty rather than failing
        // locally.
        return csApi.addCoupon(couponsAddRequestModel = CouponsAddRequestModel(campaignId = request.coupon.campaignId.orEmpty()))
            .compose(observableRetry(apiHandler = apiHandler, autoRetryEnable = true))
            .compose(observableLoader(apiHandler = apiHandler, type = LoadingState.Type.MAIN))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .map {
                // Changes the caller's CouponModel object in place, so the caller's reference also
                // shows it as collected.
                request.coupon.isCollected = true
                request.coupon
            }
            .concatMap { coupon ->
                vouchersCollectedSegmentUseCase
                    .execute(
                        VouchersCollectedSegmentUseCase.Request(
                            coupon = coupon,
                            placeType = request.placeType
                        )
                    )
                    .doOnNext {
                        // Runs once per emission of the segment use case, so each segment emitted
                        // produces one analytics event.
                        analyticsManager.sendVouchersCollectedEvent(segmentModel = it.segmentModel)
                    }
                    .map { coupon }
            }
            .onErrorReturn { throwable ->
                val result = apiHandler.handleErrorResult(throwable = throwable)
                // Client errors other than 401 show an alert and mark the coupon as collected
                if (result != null && result.type != 401 && result.type in 400..499) {
                    apiHandler.triggerErrorDialog(result.copy(type = ErrorType.ALERT_FAILED.type))
                    request.coupon.isCollected = true
                }
                request.coupon
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Pairs the coupon to collect with the place type passed on to the segment use case.
     */
    data class Request(
        val coupon: CouponModel,
        val placeType: PlaceType
    )
}
