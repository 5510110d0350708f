/*
 * Fetches the other-seller list for a product and retries transient failures at two points in the
 * stream: once around the raw API response and once around the mapped result. Each retry stage
 * keeps its own counter, shared by its inner notifier and handler classes; it waits 2.5 seconds
 * between attempts and then waits on the handler's debounced retry stream. Non-retryable errors
 * end the stream at once. Errors that get past both stages are passed to the handler before they
 * reach the subscriber.
 */
package com.rallemex.rallemex.network.usecases.products

import java.util.concurrent.TimeUnit

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.model6.OtherSellerResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers

class ProductOtherSellersGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<ProductOtherSellersGetUseCase.Request, OtherSellerResponse>() {

    /**
     * The second retryWhen resubscribes to everything above it, so a failure in ResponseMapper
     * repeats the API call and runs it through the first retry stage again. A new pair of
     * transformers is built on every call, so retry counts never carry over between requests.
     */
    override fun execute(request: Request): Observable<OtherSellerResponse> {
        return csApi.getOtherSellers(request.id, request.uniqueId.toString())
            .compose(SellerRetryTransformer(retryEnabled = true, apiHandler = apiHandler))
            .map(ResponseMapper(4))
            .compose(ResponseRetryTransformer(retryEnabled = true, apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .doOnError { error -> apiHandler.handleError(error) }
    }

    /**
     * The nullable id is passed to the API as it is, and uniqueId is sent as its decimal string.
     */
    data class Request(val id: Int?, val uniqueId: Long, val isMarketPlaceProduct: Boolean)

    /**
     * Its inner classes are inner so that they increment and reset the retryCounter of this
     * transformer instance.
     */
    private class SellerRetryTransformer(
        private val retryEnabled: Boolean,
        private val apiHandler: ApiHandler,
    ) : io.reactivex.ObservableTransformer<ApiResponse<OtherSellerResponse>, ApiResponse<OtherSellerResponse>> {
        /**
         * It is only reset on handover, not on success. After the fifth retryable error it drops
         * back to 0, so later errors get four more timed retries.
         */
        private var retryCounter = 0
        override fun apply(
            upstream: Observable<ApiResponse<OtherSellerResponse>>
        ): io.reactivex.ObservableSource<ApiResponse<OtherSellerResponse>> {
            return upstream.retryWhen(SellerRetryNotifier(retryEnabled, apiHandler))
        }

        private inner class SellerRetryNotifier(
            private val retryEnabled: Boolean,
            private val apiHandler: ApiHandler,
        ) : (Observable<Throwable>) -> ObservableSource<*> {
            override fun invoke(t: Observable<Throwable>): ObservableSource<*> {
                // With unbounded concurrency, every error notification is mapped at once, so a
                // pending timer never holds back a later error.
                return t.flatMap(SellerRetryErrorHandler(retryEnabled, apiHandler), Int.MAX_VALUE)
            }
        }

        private inner class SellerRetryErrorHandler(
            private val retryEnabled: Boolean,
            private val apiHandler: ApiHandler,
        ) : (Throwable) -> ObservableSource<*> {
            override fun invoke(throwable: Throwable): ObservableSource<*> {
                return when {
                    RetryUtils.isRetryableError(throwable) -> {
                        // Retries up to four times, then hands over to the handler's retry flow
                        retryCounter++
                        if (retryCounter < 5 && retryEnabled) {
                            // The timer's single emission tells retryWhen to resubscribe to the
                            // upstream after the delay.
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // If getDebouncedRetry throws, the original error is emitted instead
                            // and ends the stream. The counter is reset before the call, so it is
                            // cleared either way.
                            val debouncedRetryFlowable = runCatching {
                                retryCounter = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrElse { Flowable.error(throwable) }

                            debouncedRetryFlowable.toObservable()
                        }
                    }

                    else -> Observable.error<Any>(throwable)
                }
            }
        }
    }

    /**
     * It applies the same rules to the mapped response, with a counter that is independent of the
     * first stage.
     */
    private class ResponseRetryTransformer(
        private val retryEnabled: Boolean,
        private val apiHandler: ApiHandler,
    ) : io.reactivex.ObservableTransformer<OtherSellerResponse, OtherSellerResponse> {
        private var retryCounter = 0
        override fun apply(
            upstream: Observable<OtherSellerResponse>
        ): io.reactivex.ObservableSource<OtherSellerResponse> {
            return upstream.retryWhen(ResponseRetryNotifier(retryEnabled, apiHandler))
        }

        private inner class ResponseRetryNotifier(
            private val retryEnabled: Boolean,
            private val apiHandler: ApiHandler,
        ) : (Observable<Throwable>) -> ObservableSource<*> {
            override fun invoke(t: Observable<Throwable>): ObservableSource<*> {
                return t.flatMap(ResponseRetryErrorHandler(retryEnabled, apiHandler), Int.MAX_VALUE)
            }
        }

        private inner class ResponseRetryErrorHandler(
            private val retryEnabled: Boolean,
            private val apiHandler: ApiHandler,
        ) : (Throwable) -> ObservableSource<*> {
            override fun invoke(throwable: Throwable): ObservableSource<*> {
                return when {
                    // Any error that RetryUtils does not classify as retryable skips the counter
                    // and is re-emitted unchanged.
                    RetryUtils.isRetryableError(throwable) -> {
                        // Retries up to four times, then hands over to the handler's retry flow
                        retryCounter++
                        if (retryCounter < 5 && retryEnabled) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // As in the first stage, a failure here re-emits the original
                            // throwable rather than the handler's exception.
                            val debouncedRetryFlowable = runCatching {
                                retryCounter = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrElse { Flowable.error(throwable) }

                            debouncedRetryFlowable.toObservable()
                        }
                    }

                    else -> Observable.error<Any>(throwable)
                }
            }
        }
    }
}
