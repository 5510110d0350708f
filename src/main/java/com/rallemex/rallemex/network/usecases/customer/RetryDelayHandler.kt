/*
 * Decides, for each error that retryWhen sees, whether to resubscribe. Connection errors are
 * retried after two seconds up to four times, then handed to the ApiHandler's debounced retry. Any
 * other error ends the stream.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.isNoConnectionError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

class RetryDelayHandler(
    private val retryCount: IntArray,
    private val autoRetryEnable: Boolean,
    private val apiHandler: ApiHandler
) : (Throwable) -> ObservableSource<*> {
    override fun invoke(it: Throwable): ObservableSource<*> =
        if (it.isNoConnectionError()) {
            // The pre-increment counts this failure first, so failures one to four give 1 to 4 and
            // wait, and the fifth gives 5 and falls through. With auto retry off, even the first
            // failure falls through.
            if (++retryCount[0] < 5 && autoRetryEnable) {
                Observable.timer(2000, TimeUnit.MILLISECONDS)
            } else {
                // If the dialog call throws, the connection error is emitted as an error, which
                // ends retryWhen and reaches the caller.
                runCatching {
                    // The counter is reset so automatic retries start afresh if the debounced
                    // retry resubscribes.
                    retryCount[0] = 0
                    apiHandler.getDebouncedRetry()
                }
                    .getOrDefault(Flowable.error(it))
                    .toObservable()
            }
        } else {
            Observable.error<Any>(it)
        }
}
