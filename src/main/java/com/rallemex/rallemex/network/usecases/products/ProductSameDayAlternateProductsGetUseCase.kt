/*
 * Fetches the same-day alternate product model with no input. The API call is subscribed on the io
 * scheduler, and retryable failures go through RetryTransformer. The response then passes through
 * ResponseMapper before any error is reported to the api handler. No observeOn is applied, so
 * results arrive on whatever thread emits them. The retry classes follow the same counting rules
 * as the marketing use case, here for AlternateProductModel responses.
 */
package com.rallemex.rallemex.network.usecases.products

import app.apihandler.RETRY_DELAY_MILLIS
import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.AlternateProductModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import app.apihandler.isRetryableError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref.IntRef
import mapper.ResponseMapper

class ProductSameDayAlternateProductsGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Unit, AlternateProductModel>() {


    /**
     * Request is Unit, so every call asks for the same data. Mapping sits below the retry, so
     * errors raised while mapping are not retried.
     */
    override fun execute(request: Unit): Observable<AlternateProductModel> {
        return csApi.getSameDayAlternateProduct()
            .compose(RetryTransformer(apiHandler = apiHandler))
            .map(ResponseMapper<AlternateProductModel>())
            .subscribeOn(Schedulers.io())
            .doOnError(apiHandler::handleError)
    }

    /**
     * A fresh transformer, with a new counter at zero, is made on each execute call.
     */
    class RetryTransformer(
        private val retryCount: IntRef = IntRef(),
        private val retryOnError: Boolean = true,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<AlternateProductModel>, ApiResponse<AlternateProductModel>> {

        override fun apply(upstream: Observable<ApiResponse<AlternateProductModel>>): ObservableSource<ApiResponse<AlternateProductModel>> {
            return upstream.retryWhen(RetryWhenHandler(retryCount, retryOnError, apiHandler))
        }

        class RetryWhenHandler(
            private val retryCount: IntRef,
            private val retryOnError: Boolean,
            private val apiHandler: ApiHandler
        ) : (Observable<Throwable>) -> ObservableSource<*> {

            override fun invoke(flow: Observable<Throwable>): ObservableSource<*> =
                flow.flatMap(RetryErrorMapper(retryCount, retryOnError, apiHandler))

            // Retryable errors are retried after a delay up to 5 times, then handed to the api handler's retry stream
            class RetryErrorMapper(
                private val retryCount: IntRef,
                private val retryOnError: Boolean,
                private val apiHandler: ApiHandler
            ) : (Throwable) -> ObservableSource<*> {

                override fun invoke(error: Throwable): ObservableSource<*> =
                    if (error.isRetryableError()) {
                        // Errors one to four get a timed retry. The fifth resets the counter and
                        // waits on the api handler's debounced retry, and each item that retry
                        // emits resubscribes the call.
                        if (++retryCount.element < 5 && retryOnError) {
                            Observable.timer(RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                        } else {
                            try {
                                retryCount.element = 0
                                apiHandler.getDebouncedRetry().toObservable()
                            } catch (e: Throwable) {
                                // A throw while obtaining the debounced retry is turned into the
                                // original error.
                                Flowable.error<Any>(error).toObservable()
                            }
                        }
                    } else {
                        // Anything not retryable passes straight on to doOnError and the
                        // subscriber.
                        Observable.error<Throwable>(error)
                    }
            }
        }
    }
}
