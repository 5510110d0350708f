/*
 * Fetches an anonymous customer's orders from two string inputs and wraps the mapped
 * CustomerOrders in a Response. The request runs on the io scheduler and delivers results on the
 * Android main thread. Retryable failures go through RetryTransformer, which keeps one counter
 * across resubscriptions. Errors that survive retrying are passed to ApiHandler.handleError.
 * LoadingTransformer, applied last, reports loading start on subscribe and loading finish on an
 * item, error, completion or disposal.
 */
package com.rallemex.rallemex.network.usecases.order

import api.ApiService
import app.apihandler.RetryUtils
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import reporting.ErrorReporter
import mapper.ResponseMapper
import app.model6.CustomerOrders

class GetOrdersAnonymousUseCase(private val csApi: ApiService, private val apiHandler: ApiHandler): AbstractSubscriber<GetOrdersAnonymousUseCase.Request, GetOrdersAnonymousUseCase.Response>() {

    override fun execute(request: Request): Observable<Response> {
        val (p1, p2) = request
        // If either value is empty, the call is only logged and the returned Observable completes
        // without emitting, so no loading events fire.
        if (p1.isEmpty() || p2.isEmpty()) {
            ErrorReporter.getInstance().log("GetOrderGuestUseCase call p1 = $p1 p2 = $p2")
            return Observable.empty()
        }
        // Retry counter shared by all retries of this call
        val retryCount = intArrayOf(0)
        return csApi.getAnonymousOrders(p1, p2)
                .map(ResponseMapper())
                .map { GetOrdersAnonymousUseCase.Response(it) }
                .compose(RetryTransformer(retryCount, apiHandler = apiHandler))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { apiHandler.handleError(it) }
                .compose(LoadingTransformer(apiHandler))
    }

    data class Request(val p1: String, val p2: String)
    data class Response(val payload: CustomerOrders)

    class LoadingTransformer(private val apiHandler: ApiHandler, private val type: LoadingState.Type = LoadingState.Type.MAIN) : ObservableTransformer<Response, Response> {
        override fun apply(upstream: Observable<Response>): ObservableSource<Response> {
            return upstream
                    .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                    .doOnNext { apiHandler.emitLoadingFinished(type) }
                    .doOnError { apiHandler.emitLoadingFinished(type) }
                    .doOnComplete { apiHandler.emitLoadingFinished(type) }
                    .doOnDispose { apiHandler.emitLoadingFinished(type) }
        }
    }

    // Retries retryable errors up to 5 times, then resets the counter and defers to the handler's retry stream
    class RetryTransformer(private val retryCount: IntArray, private val apiHandler: ApiHandler, private val shouldRetry:Boolean = true) :
            ObservableTransformer<Response, Response> {
        override fun apply(upstream: Observable<Response>): ObservableSource<Response> {
            return upstream
                    .retryWhen { errors ->
                        errors.flatMap {
                            if (RetryUtils.isRetryableError(it)) {

                                // Example: the first four retryable errors raise the count to 1
                                // through 4 and resubscribe at once. The fifth raises it to 5 and
                                // defers to the handler's retry stream. With shouldRetry false,
                                // every retryable error goes straight to that stream.
                                retryCount[0]++

                                if (retryCount[0] < 5 && shouldRetry) {
                                    // A zero-delay timer emits once, which retryWhen takes as the
                                    // signal to resubscribe immediately.
                                    Observable.timer(0, TimeUnit.MILLISECONDS)
                                } else {
                                    Observable.fromPublisher(
                                            try {
                                                // The count is reset before handing off, so the
                                                // round after the handler's retry again gets four
                                                // immediate retries.
                                                retryCount[0] = 0
                                                apiHandler.getDebouncedRetry()
                                            } catch (e: Throwable) {
                                                // If getDebouncedRetry throws, the original error is
                                                // emitted instead, ending the chain with that error.
                                                Flowable.error<Any>(it)
                                            }
                                    )
                                }
                            } else {
                                // A non-retryable error ends retryWhen and reaches the doOnError
                                // handler downstream.
                                Observable.error<Any>(it)
                            }
                        }
                    }
        }
    }
}
