/*
 * Decides for each upstream error whether retryWhen resubscribes: a no-connection error gets a
 * timed retry or the handler's debounced retry, any other error is re-emitted and ends the stream.
 */
package com.rallemex.corev2.transformers

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

internal class RetryTransformerKtObservableRetry111(private val retryCount: Ref.IntRef, private val autoRetryEnable: Boolean, private val apiHandler: ApiHandler) : (Throwable) -> ObservableSource<out Any> {
        override fun invoke(it: Throwable): ObservableSource<out Any> {
            if (it.isNoConnectionError()) {
                retryCount.element++
                // Retry automatically after a delay up to five times, then fall back to the retry dialog
                return if(retryCount.element < 5 && autoRetryEnable) {
                    // Emits once after two seconds, which triggers a resubscription; counter
                    // values 1 to 4 land here, so the fifth counted error falls through.
                    Observable.timer(2000L, TimeUnit.MILLISECONDS)
                } else {
                    runCatching {
                        // The reset runs before the call, so if getDebouncedRetry throws, the
                        // counter is still cleared and the original error is emitted instead.
                        retryCount.element = 0;
                        apiHandler.getDebouncedRetry()
                    }.getOrDefault(
                        Flowable.error<Any>(it)
                    ).toObservable()
                }
            }
            return Observable.error(it)
        }
    }
