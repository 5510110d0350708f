/*
 * Decides, for each upstream error, whether retryWhen resubscribes (an emitted item) or gives up
 * (an error). Only connection errors are retried.
 */
package com.rallemex.rallemex.network.usecases.valletix

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.isNoConnectionError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

class RetryErrorMapper(
    private val retryCount: Ref.IntRef,
    private val autoRetryEnable: Boolean,
    private val apiHandler: ApiHandler
) : (Throwable) -> ObservableSource<*> {

    // Connection errors are retried automatically a few times, then the retry dialog decides
    override fun invoke(it: Throwable): ObservableSource<*> {
        return if (it.isNoConnectionError()) {
            // Example with auto retry on: connection errors one to four make the count 1 to 4 and
            // each waits 2000 ms; the fifth reaches 5 and goes to getDebouncedRetry. With auto
            // retry off, every connection error goes there.
            retryCount.element++

            if (retryCount.element < 5 && autoRetryEnable)
                Observable.timer(2000L, TimeUnit.MILLISECONDS)
            else {
                // Resetting first lets the next failure start a new automatic cycle; if
                // getDebouncedRetry throws, the original error is emitted and retrying stops.
                runCatching {
                    retryCount.element = 0
                    apiHandler.getDebouncedRetry()
                }.getOrDefault(Flowable.error<Any>(it)).toObservable()
            }
        }
        else
            Observable.error<Any>(it)
    }
}
