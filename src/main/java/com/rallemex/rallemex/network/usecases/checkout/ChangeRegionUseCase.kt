/*
 * Fetches product sales details for a region-change request, retrying transient failures and
 * reporting loading state. execute sends the request through the API service on the IO scheduler,
 * retries raw responses through RetryTransformer, then maps them with ResponseMapper. Errors are
 * reported to the API handler, and results are delivered on the Android main thread.
 * LoadingStateTransformer wraps the finished chain so that loading events bracket each
 * subscription. Both transformers use the ApiHandler given to the use case.
 */
package com.rallemex.rallemex.network.usecases.checkout

import api.ApiService
import app.core.AbstractSubscriber
import app.apihandler.RetryUtils
import app.model6.ProductDetailSelectionRequest
import app.model6.ProductSalesDetail
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class ChangeRegionUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ProductDetailSelectionRequest, ProductSalesDetail>() {
    override fun execute(request: ProductDetailSelectionRequest): Observable<ProductSalesDetail> {
        // A new counter is made for each execute call, so retries from separate calls never share
        // a count, while resubscriptions within one call do.
        val retryCounter = Ref.IntRef()
        val retryEnabled = true
        // The retry step sits before the mapper, so retries act on the raw ApiResponse stream.
        return ObservableMap<ApiResponse<ProductSalesDetail>, ProductSalesDetail>(
            csApi.changeRegion(request)
                .compose(RetryTransformer(retryCounter, retryEnabled, apiHandler))
                .subscribeOn(Schedulers.io()),
            ResponseMapper(4)
        )
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingStateTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    /**
     * The events apply only to the loading type given at construction.
     */
    class LoadingStateTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<ProductSalesDetail, ProductSalesDetail> {
        override fun apply(upstream: Observable<ProductSalesDetail>): Observable<ProductSalesDetail> {
            // The finished event can fire more than once per subscription: once per item or error,
            // and again from doFinally on completion, error or disposal.
            return upstream
                .doOnSubscribe(Consumer {
                    apiHandler.emitLoadingStarted(type)
                })
                .doOnNext(Consumer {
                    apiHandler.emitLoadingFinished(type)
                })
                .doOnError(Consumer {
                    apiHandler.emitLoadingFinished(type)
                })
                .doFinally { apiHandler.emitLoadingFinished(type) }
        }
    }

    class RetryTransformer(
        private val retryCounter: Ref.IntRef,
        private val retryEnabled: Boolean,
        private val apiHandler: ApiHandler,
    ) : ObservableTransformer<ApiResponse<ProductSalesDetail>, ApiResponse<ProductSalesDetail>> {
        override fun apply(upstream: Observable<ApiResponse<ProductSalesDetail>>): Observable<ApiResponse<ProductSalesDetail>> {
            // Retryable errors are retried up to five times, then the API handler's retry stream decides
            return ObservableRetryWhen(
                upstream,
                Function<Observable<Throwable>, ObservableSource<*>> { flow: Observable<Throwable> ->
                    flow.flatMap(Function<Throwable, ObservableSource<out Any>> { error: Throwable ->
                        if (RetryUtils.isRetryableError(error)) {
                            // The counter is pre-incremented. The first through fourth retryable
                            // errors (counts 1 to 4) wait on the timer and resubscribe, and the
                            // fifth (count 5) takes the handler branch.
                            if (++retryCounter.element < 5 && retryEnabled) {
                                // A timer emission makes retryWhen resubscribe to the upstream
                                // request after 5 milliseconds.
                                Observable.timer(5, TimeUnit.MILLISECONDS)
                            } else {
                                ObservableFromPublisher(
                                    runCatching {
                                        // The counter is reset before handing off, so after the
                                        // handler's stream triggers a resubscription, four more
                                        // timer retries are available.
                                        retryCounter.element = 0
                                        apiHandler.getDebouncedRetry()
                                    }.getOrElse {
                                        // If getDebouncedRetry throws, the original network error
                                        // is emitted instead, which ends the retry loop with that
                                        // error.
                                        Flowable.error<Any>(error)
                                    }
                                )
                            }
                        } else Observable.error<Any>(error)
                    }, Int.MAX_VALUE)
                }
            )
        }
    }
}
