/*
 * Takes the error stream that retryWhen supplies and flatMaps each Throwable through
 * RetryTransformerKtObservableRetry111; any item the inner source emits makes retryWhen
 * resubscribe, and an inner error ends the chain.
 */
package com.rallemex.corev2.transformers

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class RetryTransformerKtObservableRetry11(private val retryCount: Ref.IntRef, private val autoRetryEnable: Boolean, private val apiHandler: ApiHandler) : (Observable<Throwable>) -> ObservableSource<*> {
    override fun invoke(flow: Observable<Throwable>): ObservableSource<*> =
        flow.flatMap(
            RetryTransformerKtObservableRetry111(retryCount, autoRetryEnable, apiHandler)
        )
}
