/*
 * Decides, for each error seen by retryWhen, whether to resubscribe. A retryable error gets a
 * 2.5-second timer retry while the shared counter allows. After that it falls back to ApiHandler's
 * debounced retry. Any other error is passed on and ends the stream.
 */
package com.rallemex.rallemex.network.usecases.contents

import java.util.concurrent.TimeUnit

import app.apihandler.RetryUtils
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

class RetryErrorMapper(
    private val retryCount: Ref.IntRef,
    private val retryEnabled: Boolean,
    private val apiHandler: ApiHandler,
) : (Throwable) -> ObservableSource<*> {

    override fun invoke(it: Throwable): ObservableSource<*> {
        if (RetryUtils.isRetryableError(it)) {
            // The counter is pre-incremented, then compared. From 0, the first four retryable
            // errors get a timer retry, and the fifth makes it 5 and falls through. If
            // retryEnabled is false, every retryable error falls through.
            val condition = ++retryCount.element < 5 && retryEnabled
            if (condition) {
                return Observable.timer(2500L, TimeUnit.MILLISECONDS)
            }

            // Out of plain retries: reset the counter and fall back to the handler's retry flow
            val flowable = kotlin.runCatching {
                retryCount.element = 0
                apiHandler.getDebouncedRetry()
            }.getOrDefault(Flowable.error<Any>(it))
            return flowable.toObservable()
        }

        return Observable.error<Any>(it)
    }

}
