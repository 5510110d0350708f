/*
 * Loads the active orders as an RxJava Observable. It fetches from the API, retries retryable
 * failures after a fixed delay, unwraps the response and emits the order list on the main thread.
 * Retry, RetryFlow and RetryDelay are chained into retryWhen and share one IntRef counter per
 * execute call. An error that remains after retrying becomes an empty list.
 */
package com.rallemex.rallemex.network.usecases.order

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import app.apihandler.isRetryableError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import orders.ActiveOrder
import orders.ActiveOrdersResponse
import usecase.ObservableUseCase

class ActiveOrderUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : ObservableUseCase<Unit, List<ActiveOrder>>() {

    override fun execute(request: Unit): Observable<List<ActiveOrder>> {
        return csApi.getActiveOrders()
            .compose(Retry(Ref.IntRef(), true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .onErrorReturn { ActiveOrdersResponse(emptyList()) }
            .map { it.orders ?: emptyList() }
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
    }

    private class Retry(
        private val ref: Ref.IntRef,
        private val retry: Boolean,
        private val handler: ApiHandler
    ) :
        ObservableTransformer<ApiResponse<ActiveOrdersResponse>, ApiResponse<ActiveOrdersResponse>> {
        override fun apply(upstream: Observable<ApiResponse<ActiveOrdersResponse>>) =
            upstream.retryWhen(RetryFlow(ref, retry, handler))
    }

    private class RetryFlow(
        private val ref: Ref.IntRef,
        private val retry: Boolean,
        private val handler: ApiHandler
    ) : io.reactivex.functions.Function<Observable<Throwable>, ObservableSource<*>> {

        override fun apply(flow: Observable<Throwable>): ObservableSource<*> {
            // Each error is mapped separately. Its inner source decides whether the upstream is
            // resubscribed or fails.
            return flow.flatMap(RetryDelay(ref, retry, handler), Int.MAX_VALUE)
        }

        private class RetryDelay(
            private val ref: Ref.IntRef,
            private val retry: Boolean,
            private val handler: ApiHandler
        ) : io.reactivex.functions.Function<Throwable, ObservableSource<*>> {

            override fun apply(it: Throwable) = handleRetryError(it)

            // Retries up to 5 times, then lets the handler recover or passes the error on.
            private fun handleRetryError(it: Throwable): ObservableSource<*> {
                return if (it.isRetryableError()) {
                    // With retry true, retryable failures 1 to 4 each wait 2.5 s and then
                    // resubscribe. The 5th skips the timer. With retry false, the first retryable
                    // failure skips it.
                    ref.element += 1
                    if (ref.element < 5 && retry) {
                        return Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                    }

                    runCatching {
                        ref.element = 0
                        // Resetting first means that after the handler's retry, a new failure
                        // starts a fresh round of timed retries. If this call throws, the original
                        // error is emitted instead.
                        handler.getDebouncedRetry()
                    }.getOrDefault(Flowable.error<Any>(it)).toObservable()
                } else {
                    // A non-retryable error ends retrying at once.
                    Observable.error<Any>(it)
                }
            }
        }
    }
}
