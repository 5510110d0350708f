/*
 * For each upstream error, decides whether retryWhen resubscribes. Connection errors retry after a
 * delay until the counter runs out, then defer to ApiHandler's debounced retry; any other error
 * ends the stream.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.isNoConnectionError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

class RetryErrorHandler(private val retryCount: Ref.IntRef, private val autoRetryEnable: Boolean, private val apiHandler: ApiHandler): Function1<Throwable, ObservableSource<*>> {
    override fun invoke(it: Throwable): ObservableSource<*> {
        return if(it.isNoConnectionError()){
            // Retries automatically after a short delay; once the attempts run out the retry dialog decides
            val shouldRetry = (++retryCount.element) < 5 && autoRetryEnable
            if(shouldRetry){
                Observable.timer(2000L, TimeUnit.MILLISECONDS)
            } else {
                // The counter resets first; if getDebouncedRetry throws, the original error is
                // emitted instead.
                runCatching {
                    retryCount.element = 0
                    apiHandler.getDebouncedRetry()
                }.getOrDefault(Flowable.error<Any>(it)).toObservable()
            }
        } else {
            Observable.error<Any>(it)
        }
    }
}
