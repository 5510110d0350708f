/*
 * Loads the coupons for one product by running two API requests and merging their results into one
 * list, delivered on the Android main thread. execute zips the audience-specific request (only for
 * logged-in users) with the general product request, then concatenates the two coupon lists in
 * mergeCoupons. Each request has its own retry transformer, and the zipped stream has a third one,
 * so a failure can be retried per request and again as a whole. Each transformer owns a mutable
 * attempt counter, created fresh on every call to execute. Errors reach apiHandler.handleError at
 * every layer they pass through.
 */
package com.rallemex.rallemex.network.usecases.products

import java.util.concurrent.TimeUnit

import api.ApiService
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.model6.CouponsProductDetail
import app.apihandler.RetryUtils

/**
 * csApi makes the two coupon requests; apiHandler handles errors and supplies the fallback retry
 * stream used once the delayed retries run out.
 */
class ProductCouponsUseCase (
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ProductCouponsUseCase.Request, List<CouponModel>>() {

    /**
     * Zip emits a merged list only when both sources have emitted. It pairs their items in order
     * and completes as soon as either source completes, so each source is expected to emit one
     * CouponsProductDetail.
     */
    override fun execute(request: Request): Observable<List<CouponModel>> {
        // If an error reaches this point after a source's own retries, the ListRetryTransformer
        // below resubscribes the whole zip, which runs both requests again. The doOnError placed
        // before observeOn runs on the thread that raised the error, not on the main thread.
        return Observable.zip(
            getSpecificAudienceCoupons(request),
            getProductCoupons(request),
            { audienceCoupons: CouponsProductDetail, productCoupons: CouponsProductDetail ->
                mergeCoupons(audienceCoupons, productCoupons)
            }
        )
            .compose(ListRetryTransformer(retryCounter = Ref.IntRef(), canRetry = true, apiHandler = apiHandler))
            .doOnError { throwable -> apiHandler.handleError(throwable) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The retry transformer is applied to the raw ApiResponse stream before mapping, so only
     * network-level failures are retried at this layer.
     */
    private fun getProductCoupons(request: Request): Observable<CouponsProductDetail> {
        // The arguments are passed in the order branch, category, product, a fixed true, then
        // product group, which differs from the field order in Request.
        val response = csApi.fetchProductCoupons(
            request.branchId,
            request.categoryId,
            request.productId,
            true,
            request.productGroupId
        )
            .compose(CouponsRetryTransformer(retryCounter = Ref.IntRef(), canRetry = true, apiHandler = apiHandler))
        // ResponseMapper turns each ApiResponse into its CouponsProductDetail. An exception thrown
        // here is not seen by CouponsRetryTransformer and only reaches the outer list retry.
        return ObservableMap<ApiResponse<CouponsProductDetail>, CouponsProductDetail>(response, ResponseMapper(4))
            .subscribeOn(Schedulers.io())
            .doOnError { throwable -> apiHandler.handleError(throwable) }
    }

    /**
     * The result always has the same type, so execute can zip it whether or not the user is logged
     * in.
     */
    private fun getSpecificAudienceCoupons(request: Request): Observable<CouponsProductDetail> {
        return if (request.isLogin) {
            val response = csApi.fetchSpecificAudienceCoupons(
                request.branchId,
                request.categoryId,
                request.productId
            )
                .compose(AudienceCouponsRetryTransformer(retryCounter = Ref.IntRef(), canRetry = true, apiHandler = apiHandler))
            ObservableMap<ApiResponse<CouponsProductDetail>, CouponsProductDetail>(response, ResponseMapper(4))
                .subscribeOn(Schedulers.io())
                .doOnError { throwable -> apiHandler.handleError(throwable) }
        } else {
            // For guests, an empty detail is emitted at once and no request is made, so the zip
            // still produces one merged list made of the product coupons alone.
            Observable.just(CouponsProductDetail(emptyList()))
        }
    }

    /**
     * isLogin decides whether the audience request is made. The id fields are forwarded unchanged
     * to the API calls.
     */
    data class Request(
        val isLogin: Boolean,
        val productId: Int,
        val categoryId: Int,
        val branchId: Int,
        val productGroupId: Int
    )

    /**
     * Wraps the merged-list stream in retryWhen. The counter passed in is shared by every error
     * this stream produces, so attempts accumulate across resubscriptions.
     */
    class ListRetryTransformer(
        private val retryCounter: Ref.IntRef,
        private val canRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<List<CouponModel>, List<CouponModel>> {
        override fun apply(upstream: Observable<List<CouponModel>>): ObservableSource<List<CouponModel>> {
            // Under retryWhen, each item emitted by the stream RetryWhenFunction returns causes a
            // resubscription to upstream, and an error from that stream ends the chain with that
            // error.
            return ObservableRetryWhen(
                upstream,
                RetryWhenFunction(
                    counter = retryCounter,
                    retryEnabled = canRetry,
                    handler = apiHandler
                )
            )
        }

        /**
         * Receives the stream of upstream errors and maps each one to a signal stream that decides
         * whether to retry.
         */
        class RetryWhenFunction(
            private val counter: Ref.IntRef,
            private val retryEnabled: Boolean,
            private val handler: ApiHandler
        ) : (Observable<Throwable>) -> ObservableSource<*> {
            override fun invoke(errors: Observable<Throwable>): ObservableSource<*> {
                // The Int.MAX_VALUE concurrency lets every error's signal stream run at once
                // instead of being queued.
                return errors.flatMap(
                    RetryErrorHandler(
                        counter = counter,
                        canRetry = retryEnabled,
                        apiHandler = handler
                    ),
                    Int.MAX_VALUE
                )
            }

            /**
             * Only errors that RetryUtils accepts as retryable are counted. All other errors are
             * passed on unchanged.
             */
            class RetryErrorHandler(
                private val counter: Ref.IntRef,
                private val canRetry: Boolean,
                private val apiHandler: ApiHandler
            ) : (Throwable) -> ObservableSource<*> {
                override fun invoke(throwable: Throwable): ObservableSource<*> {
                    // Retries after a delay while under 5 attempts, otherwise resets the counter
                    // and falls back to the handler's retry stream.
                    if (RetryUtils.isRetryableError(throwable)) {
                        // With a fresh counter at 0, errors one to four bring it to 1 through 4,
                        // and each waits 2.5 seconds before resubscribing. The fifth error brings
                        // it to 5 and takes the fallback branch, which resets it to 0, so a later
                        // error starts a new round of four delayed retries.
                        counter.element += 1
                        // When canRetry is false, every retryable error goes straight to the
                        // fallback, and the counter is reset each time.
                        return if (counter.element < 5 && canRetry) {
                            // The timer emits a single value after the delay, and that emission
                            // triggers one resubscription.
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // The handler's Flowable is adapted to an Observable, so each item it
                            // emits triggers a retry and an error from it ends the stream.
                            ObservableFromPublisher(
                                runCatching {
                                    counter.element = 0
                                    // If this call throws, runCatching yields an error Flowable
                                    // carrying the original throwable, and that error ends the
                                    // stream.
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(throwable))
                            )
                        }
                    }
                    // Retryable errors never reach this line because both branches above return.
                    return Observable.error<Any>(throwable)
                }
            }
        }
    }

    /**
     * Applies the same retry rules as ListRetryTransformer (four delayed retries, then the
     * handler's fallback) to the raw product coupon response, with its own counter.
     */
    class CouponsRetryTransformer(
        private val retryCounter: Ref.IntRef,
        private val canRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<CouponsProductDetail>, ApiResponse<CouponsProductDetail>> {
        override fun apply(upstream: Observable<ApiResponse<CouponsProductDetail>>): ObservableSource<ApiResponse<CouponsProductDetail>> {
            return ObservableRetryWhen(
                upstream,
                RetryWhenFunction(
                    counter = retryCounter,
                    retryEnabled = canRetry,
                    handler = apiHandler
                )
            )
        }

        class RetryWhenFunction(
            private val counter: Ref.IntRef,
            private val retryEnabled: Boolean,
            private val handler: ApiHandler
        ) : (Observable<Throwable>) -> ObservableSource<*> {
            override fun invoke(errors: Observable<Throwable>): ObservableSource<*> {
                return errors.flatMap(
                    RetryErrorHandler(
                        counter = counter,
                        canRetry = retryEnabled,
                        apiHandler = handler
                    ),
                    Int.MAX_VALUE
                )
            }

            /**
             * As in the list transformer, retryable errors increment the counter and get a 2.5
             * second delay while it is below 5. Otherwise the counter is reset and the stream
             * defers to apiHandler.getDebouncedRetry.
             */
            class RetryErrorHandler(
                private val counter: Ref.IntRef,
                private val canRetry: Boolean,
                private val apiHandler: ApiHandler
            ) : (Throwable) -> ObservableSource<*> {
                override fun invoke(throwable: Throwable): ObservableSource<*> {
                    // Retries after a delay while under 5 attempts, otherwise resets the counter
                    // and falls back to the handler's retry stream.
                    if (RetryUtils.isRetryableError(throwable)) {
                        counter.element += 1
                        return if (counter.element < 5 && canRetry) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            ObservableFromPublisher(
                                runCatching {
                                    counter.element = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(throwable))
                            )
                        }
                    }
                    return Observable.error<Any>(throwable)
                }
            }
        }
    }

    /**
     * Applies the same retry rules to the audience coupon response, with a counter separate from
     * the product request's counter.
     */
    class AudienceCouponsRetryTransformer(
        private val retryCounter: Ref.IntRef,
        private val canRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<CouponsProductDetail>, ApiResponse<CouponsProductDetail>> {
        override fun apply(upstream: Observable<ApiResponse<CouponsProductDetail>>): ObservableSource<ApiResponse<CouponsProductDetail>> {
            return ObservableRetryWhen(
                upstream,
                RetryWhenFunction(
                    counter = retryCounter,
                    retryEnabled = canRetry,
                    handler = apiHandler
                )
            )
        }

        class RetryWhenFunction(
            private val counter: Ref.IntRef,
            private val retryEnabled: Boolean,
            private val handler: ApiHandler
        ) : (Observable<Throwable>) -> ObservableSource<*> {
            override fun invoke(errors: Observable<Throwable>): ObservableSource<*> {
                return errors.flatMap(
                    RetryErrorHandler(
                        counter = counter,
                        canRetry = retryEnabled,
                        apiHandler = handler
                    ),
                    Int.MAX_VALUE
                )
            }

            class RetryErrorHandler(
                private val counter: Ref.IntRef,
                private val canRetry: Boolean,
                private val apiHandler: ApiHandler
            ) : (Throwable) -> ObservableSource<*> {
                /**
                 * A non-retryable error is rethrown at once, so only the outer list retry or the
                 * error handlers can still react to it.
                 */
                override fun invoke(throwable: Throwable): ObservableSource<*> {
                    // Retries after a delay while under 5 attempts, otherwise resets the counter
                    // and falls back to the handler's retry stream.
                    if (RetryUtils.isRetryableError(throwable)) {
                        counter.element += 1
                        return if (counter.element < 5 && canRetry) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            ObservableFromPublisher(
                                runCatching {
                                    counter.element = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(throwable))
                            )
                        }
                    }
                    return Observable.error<Any>(throwable)
                }
            }
        }
    }

    companion object {
        /**
         * Used as the zip function in execute, so it runs once per pair of emitted details.
         */
        fun mergeCoupons(
            audienceCoupons: CouponsProductDetail,
            productCoupons: CouponsProductDetail
        ): ArrayList<CouponModel> {
            // Audience coupons come first, then product coupons. A null coupons list counts as
            // empty, so an audience list [a] and a null product list give [a], and two nulls give
            // an empty list. Duplicates between the two sources are kept.
            val allCoupons: List<CouponModel> =
                (audienceCoupons.coupons ?: emptyList()) +
                    (productCoupons.coupons ?: emptyList())
            return allCoupons as ArrayList<CouponModel>
        }
    }
}
