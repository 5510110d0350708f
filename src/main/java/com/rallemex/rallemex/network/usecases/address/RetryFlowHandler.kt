/*
 * Receives retryWhen's stream of errors and flat-maps each one through a single RetryErrorHandler,
 * so every failure is judged with the same counter and flag. Emissions from the result
 * resubscribe, and an error from it ends retrying.
 */
package com.rallemex.rallemex.network.usecases.address

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class RetryFlowHandler constructor(
    private val retryCount: Ref.IntRef,
    private val autoRetryEnable: Boolean,
    private val apiHandler: ApiHandler
) : Function1<Observable<Throwable>, ObservableSource<*>> {
    override fun invoke(flow: Observable<Throwable>): ObservableSource<*> {
        val retryErrorHandler = RetryErrorHandler(retryCount, autoRetryEnable, apiHandler)
        return flow.flatMap { retryErrorHandler(it) }
    }
}
