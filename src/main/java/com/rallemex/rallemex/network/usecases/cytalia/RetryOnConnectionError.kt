/*
 * Decides for each error in a retryWhen flow whether the source is retried and when, using a
 * counter shared across attempts.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.isNoConnectionError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

// Connection errors are retried after a delay; after five attempts (or without auto retry) the retry dialog decides.
internal fun RetryOnConnectionError(
    retryCount: Ref.IntRef,
    autoRetryEnable: Boolean,
    apiHandler: ApiHandler
) = Function<Throwable, ObservableSource<*>> {
    if (it.isNoConnectionError()) {
        // The counter is incremented even without auto retry. With auto retry, errors one to four
        // each wait 2000 ms and then resubscribe, and the fifth skips the timer.
        if (++retryCount.element < 5 && autoRetryEnable)
            Observable.timer(2000, TimeUnit.MILLISECONDS)
        else {
            // The counter is reset before control passes to apiHandler. If getDebouncedRetry
            // throws, the original error ends the chain.
            kotlin.runCatching {
                retryCount.element = 0
                apiHandler.getDebouncedRetry()
            }.getOrDefault(Flowable.error<Any>(it))
                .toObservable()
        }
    } else Observable.error<Any>(it)
}
