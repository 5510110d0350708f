/*
 * Adds retry on connection errors to an Observable through retryWhen and hands each failure to
 * RetryFlowHandler. The attempt counter is a mutable IntRef that is created per transformer unless
 * one is passed in. Reusing the transformer or the IntRef therefore shares the count.
 */
package com.rallemex.rallemex.network.usecases.address

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import kotlin.jvm.internal.Ref

internal class ObservableRetryTransformer<T : Any> constructor(
    private val retryCount: Ref.IntRef = Ref.IntRef(),
    private val autoRetryEnable: Boolean = true,
    private val apiHandler: ApiHandler
) : ObservableTransformer<T, T> {
    override fun apply(observable: Observable<T>): ObservableSource<T> {
        val retryFlowHandler = RetryFlowHandler(retryCount, autoRetryEnable, apiHandler)
        return observable.retryWhen { retryFlowHandler(it) }
    }
}
