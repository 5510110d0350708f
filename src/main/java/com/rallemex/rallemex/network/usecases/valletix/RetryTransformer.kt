/*
 * Applies retryWhen with RetryFlowMapper: a failed upstream is resubscribed whenever the mapped
 * signal emits and ends with the mapped error otherwise. The retryCount reference survives across
 * those resubscriptions.
 */
package com.rallemex.rallemex.network.usecases.valletix

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import kotlin.jvm.internal.Ref

class RetryTransformer<Upstream>(
    private val retryCount: Ref.IntRef,
    private val autoRetryEnable: Boolean,
    private val apiHandler: ApiHandler
) : ObservableTransformer<Upstream, Upstream> {

    override fun apply(observable: Observable<Upstream>) = observable.retryWhen(
        RetryFlowMapper(
            retryCount = retryCount,
            autoRetryEnable = autoRetryEnable,
            apiHandler = apiHandler
        )
    )
}
