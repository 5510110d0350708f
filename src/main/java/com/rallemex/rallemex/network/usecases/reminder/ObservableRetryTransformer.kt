/*
 * Applies retryWhen with RetryFlowFunction, so connection errors resubscribe the upstream after a
 * delay or a user retry, and other errors pass through.
 */
package com.rallemex.rallemex.network.usecases.reminder

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import kotlin.jvm.internal.Ref

class ObservableRetryTransformer<T : Any>(
    private val retryCount: Ref.IntRef = Ref.IntRef(),
    private val autoRetryEnable: Boolean = false,
    private val apiHandler: ApiHandler
) : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.retryWhen(
            RetryFlowFunction(
                retryCount = retryCount,
                autoRetryEnable = autoRetryEnable,
                apiHandler = apiHandler
            )
        )
    }
}
