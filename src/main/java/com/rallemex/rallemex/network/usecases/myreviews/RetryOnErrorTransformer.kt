/*
 * Decides whether to resubscribe after each failure of a reviews API call. Non-retryable errors
 * end the stream. Retryable ones increment the caller's counter. While the counter is under five
 * and shouldRetry is set, the call is retried after that many seconds. Otherwise the counter is
 * reset to zero and the retry waits on the ApiHandler's debounced retry stream.
 */
package com.rallemex.rallemex.network.usecases.myreviews

import app.apihandler.RetryUtils
import app.model6.MyReviewsResult
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class RetryOnErrorTransformer(private val retryCounter: Ref.IntRef,
    private val shouldRetry: Boolean,
    private val apiHandler: ApiHandler) :
    ObservableTransformer<ApiResponse<MyReviewsResult>, ApiResponse<MyReviewsResult>> {

    override fun apply(upstream: Observable<ApiResponse<MyReviewsResult>>): ObservableSource<ApiResponse<MyReviewsResult>> {
        // retryWhen resubscribes each time the returned stream emits, and ends with its error when
        // it emits one.
        return upstream.retryWhen { flow ->
            flow.flatMap({ throwable ->
                if (RetryUtils.isRetryableError(throwable)) {
                    retryCounter.element++
                    // Retry directly a few times, then reset the counter and wait on the handler's retry stream
                    if (retryCounter.element < 5 && shouldRetry) {
                        // Errors one to four retry after 1, 2, 3 and 4 s when shouldRetry is set.
                        Observable.timer(retryCounter.element *  1L, TimeUnit.SECONDS)
                    } else {
                        // The fifth retryable error leaves the counter at 5, and it is reset here,
                        // so the next error again waits 1 s. runCatching only covers getting the
                        // stream, not errors the stream emits later.
                        runCatching { 
                            retryCounter.element = 0
                            apiHandler.getDebouncedRetry()
                        }.getOrElse { Flowable.error(throwable) }.toObservable()
                    }
                } else {
                    Observable.error(throwable)
                }
            }, Int.MAX_VALUE)
        }
    }
}
