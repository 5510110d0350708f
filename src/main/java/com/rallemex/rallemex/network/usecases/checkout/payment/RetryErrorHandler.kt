/*
 * Decides, for each error that retryWhen passes in, whether the request runs again. Retryable
 * errors first wait 500 ms and retry while the shared counter allows it. After that, the counter
 * is reset and apiHandler's debounced retry stream decides what happens. Any other error ends the
 * chain.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment

import app.apihandler.isRetryableError
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Retry hatalarını yönetmek için kullanılan Mapper
 */
class RetryErrorHandler(
    private val retryCount: Ref.IntRef,
    private val retryEnabled: Boolean,
    private val apiHandler: ApiHandler,
) : Function<Throwable, ObservableSource<*>> {

    override fun apply(it: Throwable): ObservableSource<*> {
        return if (it.isRetryableError()) {
            // The counter is increased before the check, so starting from 0, errors 1 to 4 get a
            // timed retry and the fifth goes to the else branch. When retryEnabled is false, every
            // retryable error goes straight there.
            if (++retryCount.element < 5 && retryEnabled) {
                Observable.timer(500, TimeUnit.MILLISECONDS)
            } else {
                Observable.fromPublisher(
                    runCatching {
                        // The counter is reset first so the next round again allows four timed
                        // retries. If getDebouncedRetry throws, the original error is emitted
                        // instead and the chain fails.
                        retryCount.element = 0
                        apiHandler.getDebouncedRetry()
                    }.getOrDefault(Flowable.error<Any>(it))
                )
            }
        } else Observable.error<Any>(it)
    }
}
