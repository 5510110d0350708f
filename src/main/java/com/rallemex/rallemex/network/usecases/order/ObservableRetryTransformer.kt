/*
 * Retries the upstream on no-connection errors, first automatically after a delay and then through
 * apiHandler's debounced retry. Any other error ends the stream unchanged. retryCount is a field,
 * so it persists across errors and across apply calls on the same instance.
 */
package com.rallemex.rallemex.network.usecases.order

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.isNoConnectionError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import java.util.concurrent.TimeUnit

// On connection errors retries automatically after a delay, then falls back to the retry dialog.
class ObservableRetryTransformer<T>(
    private var retryCount: Int,
    private val autoRetryEnable: Boolean = true,
    private val apiHandler: ApiHandler
) : ObservableTransformer<T, T> {

    override fun apply(observable: Observable<T>): ObservableSource<T> {
        return observable.retryWhen { flow ->
            flow.flatMap { throwable ->
                if (!throwable.isNoConnectionError()) {
                    return@flatMap Observable.error<Any>(throwable)
                }
                // Starting from 0, errors one to four each wait 2 s and resubscribe, and the fifth
                // error takes the else branch.
                retryCount += 1
                if (retryCount < 5 && autoRetryEnable)
                    Observable.timer(2000, TimeUnit.MILLISECONDS)
                else {
                    runCatching {
                        // The count resets before getDebouncedRetry runs, so the next errors get
                        // four automatic retries again. If that call throws, the original error is
                        // emitted instead.
                        retryCount = 0
                        apiHandler.getDebouncedRetry()
                    }.getOrElse { Flowable.error(throwable) }
                        .toObservable()
                }
            }
        }
    }
}
