/*
 * Adds a coupon through the API and emits it on the main thread, marked as collected. On the way,
 * retryable failures are retried, a loading state is shown, and the collected-segment use case
 * runs so analytics can be tracked. The retry counter is a Ref.IntRef created fresh on each
 * execute call, so separate collect attempts never share a count. Any error in the chain becomes
 * the request's coupon instead of an error. Client errors other than 401 are first reported as a
 * success alert.
 */
package app.coupons

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.CouponsAddRequestModel
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.usecases.coupon.segment.PlaceType
import com.rallemex.rallemex.network.usecases.coupon.segment.VouchersCollectedSegmentUseCase
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.shared.managers.AnalyticsManager
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Flowable
import kotlin.jvm.internal.Ref

class CollectedCouponUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val vouchersCollectedSegmentUseCase: VouchersCollectedSegmentUseCase,
    private val analyticsManager: AnalyticsManager
): AbstractSubscriber<CollectedCouponUseCase.Request, CouponModel>() {

    data class Request(
        val coupon: CouponModel,
        val placeType: PlaceType

    )

    override fun execute(request: Request): Observable<CouponModel> {
        /**
         * Retry is composed before loading, so retries resubscribe only to addCoupon and loading
         * starts once per subscription. A null campaignId is sent as an empty string.
         */
        val collectObservable = csApi.addCoupon(CouponsAddRequestModel(request.coupon.campaignId ?: "")).compose(RetryTransformer(Ref.IntRef(), canRetry = true, handler = apiHandler))
            .compose(LoadingTransformer(handler = apiHandler, type = LoadingState.Type.MAIN))
            .subscribeOn(Schedulers.io())
            .map { response -> response.data }
            .map {
                // Mutates the caller's CouponModel in place, and the same instance is what gets
                // emitted.
                request.coupon.isCollected = true
                request.coupon
            }
            .flatMap { coupon -> collectCoupon(request, coupon) }
            .onErrorReturn { exception -> handleCollectError(request, exception) }
            .observeOn(AndroidSchedulers.mainThread())

        return collectObservable
    }

    private fun collectCoupon(
        request: Request,
        coupon: CouponModel
    ): ObservableSource<CouponModel> {
        // The segment result is consumed only for analytics. The map below replaces each result
        // with the already-collected coupon.
        return vouchersCollectedSegmentUseCase.executeRequest(VouchersCollectedSegmentUseCase.Request(coupon, request.placeType))
            .doOnNext {
                notifyCollected(it)
            }
            .map { coupon }
    }

    fun notifyCollected(it: VouchersCollectedSegmentUseCase.Result) {
        analyticsManager.trackVouchersCollected(it.segmentModel)
    }

    private fun handleCollectError(request: Request, exception: Throwable): CouponModel {
        // A null parse result skips the alert, and the coupon is returned as is.
        val error = apiHandler.parseError(exception)
        if (error != null) {
            val status = error.type
            // Client errors other than 401 are shown as a success alert and the coupon is marked collected
            if (status != 401 && status >= 400 && status < 500) {
                // Keeps the parsed error's other fields and replaces only its type with the
                // success-alert code.
                apiHandler.postError(error.copy(type = ErrorType.ALERT_SUCCESS.code))
                request.coupon.isCollected = true
            }
        }
        return request.coupon
    }

    /**
     * Brackets the request with loading-started and loading-finished signals for one LoadingState
     * type on the given handler.
     */
    class LoadingTransformer constructor(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<ApiResponse<CouponModel>, ApiResponse<CouponModel>> {
        override fun apply(
            observable: Observable<ApiResponse<CouponModel>>
        ): ObservableSource<ApiResponse<CouponModel>> = observable
            .doOnSubscribe { handler.emitLoadingStarted(type) }
            .doOnNext { handler.emitLoadingFinished(type) }
            .doOnError { handler.emitLoadingFinished(type) }
            .doOnTerminate { handler.emitLoadingFinished(type) }
            .doOnDispose { handler.emitLoadingFinished(type) }
    }

    /**
     * The shared ref counts retryable failures across resubscriptions of the same stream.
     */
    class RetryTransformer constructor(
        private val ref: Ref.IntRef,
        private val canRetry: Boolean,
        private val handler: ApiHandler
    ) : ObservableTransformer<ApiResponse<CouponModel>, ApiResponse<CouponModel>> {
        override fun apply(observable: Observable<ApiResponse<CouponModel>>): ObservableSource<ApiResponse<CouponModel>> = observable
            .retryWhen {
                it.flatMap { throwable ->
                    if (RetryUtils.isRetryableError(throwable)) {
                        // Retries up to 5 times, then falls back to the handler's retry flow
                        if (++ref.element < 5 && canRetry) {
                            // Emitting Unit makes retryWhen resubscribe immediately. With canRetry
                            // true, failures 1 to 4 retry at once, and the fifth reaches the
                            // handler. The count still rises when canRetry is false.
                            Observable.just(Unit)
                        } else {
                            val flowable = runCatching {
                                // Resets the count so that after the handler's retry, four more
                                // immediate retries are allowed.
                                ref.element = 0
                                handler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error(throwable))
                            Observable.fromPublisher(flowable)
                        }
                    } else {
                        // Non-retryable errors end retrying and reach onErrorReturn in execute.
                        Observable.error(throwable)
                    }
                }
            }
    }
}
