/*
 * Decides, for each error that retryWhen sees, whether and when to resubscribe: emitting an item
 * retries, and an error ends the stream.
 */
package com.rallemex.rallemex.network.usecases.reminder

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.isNoConnectionError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

internal class RetryDelayFunction(
    private val retryCount: Ref.IntRef,
    private val autoRetryEnable: Boolean,
    private val apiHandler: ApiHandler
) : (Throwable) -> ObservableSource<*> {

    override fun invoke(t: Throwable): ObservableSource<*> {
        // Connection errors are retried after a delay a few times, then the user is asked via the retry dialog
        if (t.isNoConnectionError()) {
            // With autoRetryEnable, connection failures 1 to 4 each wait 2000 ms. The fifth raises
            // the count to 5, resets it to 0 and hands over to the debounced retry from
            // ApiHandler. Without autoRetryEnable, the first failure goes straight there.
            retryCount.element += 1
            if (retryCount.element < 5 && autoRetryEnable) {
                return Observable.timer(
                    2000L,
                    TimeUnit.MILLISECONDS
                )
            } else {
                return try {
                    retryCount.element = 0
                    apiHandler.getDebouncedRetry()
                } catch (error: Throwable) {
                    Flowable.just(t)
                }.toObservable()
            }
        } else {
            // Errors other than connection errors end retrying and reach the downstream.
            return Observable.error<Any>(t)
        }
    }
}
