/*
 * Wraps an Observable in retryWhen driven by RetryFlowHandler, so connection failures resubscribe
 * to the source. The retryCount array passes to the handlers and keeps its value across
 * resubscriptions.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class RetryTransformer<T>(
    private val retryCount: IntArray,
    private val autoRetryEnable: Boolean,
    private val apiHandler: ApiHandler
) : ObservableTransformer<T, T> {
    override fun apply(observable: Observable<T>): ObservableSource<T> =
        RetryFlowHandler(retryCount, autoRetryEnable, apiHandler)
            .let { observable.retryWhen(it) }
}
