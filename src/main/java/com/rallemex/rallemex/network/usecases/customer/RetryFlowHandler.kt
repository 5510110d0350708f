/*
 * Maps each error in the retryWhen stream through a RetryDelayHandler with flatMap. The handler
 * shares the caller's counter, and its result decides whether to resubscribe.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource

class RetryFlowHandler(
    private val retryCount: IntArray,
    private val autoRetryEnable: Boolean,
    private val apiHandler: ApiHandler
) : (Observable<Throwable>) -> ObservableSource<*> {
    override fun invoke(flow: Observable<Throwable>): ObservableSource<*> =
        RetryDelayHandler(retryCount, autoRetryEnable, apiHandler)
                .let { flow.flatMap(it) }
}
