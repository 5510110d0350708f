/*
 * Chooses, for each upstream error, whether retryWhen resubscribes: an emitted item retries, an
 * emitted error ends the stream.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.isNoConnectionError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import unnamed.RetryCounter

class FavoriteRetryHandler(private val retryCount: RetryCounter, private val autoRetryEnable: Boolean, private val apiHandler: ApiHandler) : (Throwable) -> ObservableSource<*> {
    // Connection errors are retried automatically a few times, then the retry dialog decides.
    override fun invoke(it: Throwable): ObservableSource<*> {
        if (it.isNoConnectionError()) {
            // Prefix increment on a fresh counter: failures one to four wait two seconds, and the
            // fifth, or the first when auto retry is off, goes to the debounced retry.
            return if (++retryCount.count < 5 && autoRetryEnable)
                Observable.timer(2000, TimeUnit.MILLISECONDS)
            else {
                // The counter is reset first. If getDebouncedRetry throws, the original error is
                // emitted instead.
                kotlin.runCatching { retryCount.count = 0; apiHandler.getDebouncedRetry() }
                    .getOrDefault(Flowable.error<Any>(it)).toObservable()
            }
        }
        // Non-connection errors end the stream at once.
        return Observable.error<Any>(it)
    }

}
