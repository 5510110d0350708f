/*
 * Chooses, per error, whether retryWhen resubscribes. Only connection errors are retried, and one
 * IntRef counter is shared across all retries of a request.
 */
package com.rallemex.rallemex.network.usecases.auth

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.isNoConnectionError

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

class RetryHandler(
    private val retryCount : Ref.IntRef,
    private val autoRetryEnable : Boolean,
    private val apiHandler: ApiHandler
) : Function1<Throwable, ObservableSource<*>> {

    // Connection errors are retried automatically a few times, then the user is asked via the retry dialog.
    override fun invoke(it: Throwable): ObservableSource<*> {
        if (it.isNoConnectionError()) {
            retryCount.element++
            if (retryCount.element < 5 && autoRetryEnable)
                // Counts 1 to 4 wait 2000 ms and then resubscribe. The fifth connection error, or
                // any connection error when auto retry is off, falls through.
                return Observable.timer(2000L, TimeUnit.MILLISECONDS)
            // The counter resets before asking ApiHandler, and if getDebouncedRetry throws, the
            // original error is emitted instead.
            return runCatching {
                retryCount.element = 0
                apiHandler.getDebouncedRetry()
            }
                .getOrDefault(Flowable.error<Any>(it))
                .toObservable()
        }
        // Any other error is passed on unchanged, ending the stream with no retry.
        return Observable.error<Any>(it)
    }

}
