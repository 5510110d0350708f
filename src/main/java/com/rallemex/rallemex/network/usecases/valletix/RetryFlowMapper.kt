/*
 * Adapts RetryErrorMapper to the retryWhen handler shape by flatMapping the stream of upstream
 * errors, so each error gets its own retry or failure signal, all sharing one counter.
 */
package com.rallemex.rallemex.network.usecases.valletix

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

class RetryFlowMapper(
    private val retryCount: Ref.IntRef,
    private val autoRetryEnable: Boolean,
    private val apiHandler: ApiHandler
) : (Observable<Throwable>) -> ObservableSource<*> {

    override fun invoke(flow: Observable<Throwable>) = flow.flatMap(RetryErrorMapper(
        retryCount = retryCount,
        autoRetryEnable = autoRetryEnable,
        apiHandler = apiHandler
    ))
}
