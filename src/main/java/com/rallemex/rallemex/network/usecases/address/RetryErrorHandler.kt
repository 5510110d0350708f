/*
 * Maps one failed attempt to the signal that drives retryWhen: an emission resubscribes and an
 * error ends the flow. Errors other than a lost connection are re-emitted at once.
 */
package com.rallemex.rallemex.network.usecases.address

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.isNoConnectionError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

internal class RetryErrorHandler constructor(
    private val retryCount: Ref.IntRef,
    private val autoRetryEnable: Boolean,
    private val apiHandler: ApiHandler
) : Function1<Throwable, ObservableSource<*>> {
    override fun invoke(it: Throwable): ObservableSource<*> {

        // Connection errors are retried automatically a few times, then the retry dialog decides
        return when {
            it.isNoConnectionError() -> when {
                // Because the count is pre-incremented, attempts 1 to 4 each wait two seconds. The
                // fifth error makes the count 5 and takes the else branch, as does any error when
                // auto retry is off.
                ++retryCount.element < 5 && autoRetryEnable -> Observable.timer(2000L, TimeUnit.MILLISECONDS)
                else -> kotlin.runCatching {
                    retryCount.element = 0
                    apiHandler.getDebouncedRetry()
                }.getOrDefault(Flowable.error<Any>(it))
                    .toObservable()
            }
            else -> Observable.error<Any>(it)
        }
    }
}
