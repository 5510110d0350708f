/*
 * Fetches a store's branch coupons from the API and adjusts them before emitting. execute calls
 * fetchCoupons, which applies a five-second timeout and a retry transformer, subscribes on io and
 * observes on computation, then unwraps the response data. The result then goes through
 * filterCoupons, which may null out a coupon's orderLink. Errors that are still failing after
 * retrying are reported to apiHandler.handleError before they reach the subscriber.
 */
package com.rallemex.rallemex.network.usecases.coupon

import api.ApiService
import app.codec.K
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import app.apihandler.isRetryable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers
import app.model6.CouponsBranchModel
import usecase.BaseUseCaseAdapter
import java.util.concurrent.TimeUnit

/**
 * Use case for fetching coupons in branch
 */
class BranchCouponsGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : BaseUseCaseAdapter<BranchCouponsGetUseCase.Request, CouponsBranchModel>() {
    
    data class Request(
        val storeId: Int,
        val deepLink: String
    )
    
    override fun execute(request: Request): Observable<CouponsBranchModel> {
        return fetchCoupons(request).map { cr ->
            filterCoupons(request.deepLink, cr)
        }
    }
    
    private fun fetchCoupons(request: Request): Observable<CouponsBranchModel> {
        // The counter is passed by value, so each fetch starts its own transformer at zero.
        var retry = 0
        // The timeout sits above compose, so every resubscription gets its own five-second limit.
        return csApi.getBranchCouponsV3(storeId = request.storeId)
            .timeout(5L, TimeUnit.SECONDS)
            .compose(
                RetryTransformer(
                    retry,
                    true,
                    apiHandler
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map { response -> response.data }
            .doOnError(apiHandler::handleError)
    }
    
    /**
     * Retries retryable errors up to five times; after that the counter is reset
     * and the handler's retry flow decides whether to resubscribe.
     */
    private class RetryTransformer(
        private var retry: Int,
        private val isRetryable: Boolean,
        private val apiHandler: ApiHandler
    ): ObservableTransformer<ApiResponse<CouponsBranchModel>, ApiResponse<CouponsBranchModel>> {
        override fun apply(upstream: Observable<ApiResponse<CouponsBranchModel>>)
                : ObservableSource<ApiResponse<CouponsBranchModel>> {
            return upstream.retryWhen { errors ->
                errors.flatMap<Any>({ error ->
                    if (error.isRetryable()) {
                        // For example, errors one to four raise retry to 1 through 4 and wait 2.5
                        // s before resubscribing, while the fifth reaches 5 and falls through to
                        // the handler.
                        retry++
                        if (retry < 5 && isRetryable)
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        else {
                            // If getDebouncedRetry throws, the original error is emitted instead
                            // and the stream ends.
                            runCatching {
                                // Resetting here gives a resubscription triggered by the handler
                                // four fresh timed retries.
                                retry = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(error)).toObservable()
                        }
                    } else {
                        // Non-retryable errors skip the counter and end the stream at once,
                        // reaching doOnError.
                        Observable.error(error)
                    }
                }, Int.MAX_VALUE)
            }
        }
    }
    
    /**
     * Clears the action link of every coupon whose deep link matches the requested one.
     */
    private fun filterCoupons(s: String, cr: CouponsBranchModel): CouponsBranchModel =
        cr.copy(coupons = (cr.coupons.orEmpty()
            .map { coupon ->
                if (K.bi(s, coupon.orderLink.orEmpty(), false)) {
                    // The coupon object is changed in place, so the returned list holds the same
                    // instances that were passed in.
                    coupon.orderLink = null
                }
                coupon
            }).toMutableList())
}
