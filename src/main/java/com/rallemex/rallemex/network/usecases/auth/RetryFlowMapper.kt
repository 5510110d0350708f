/*
 * Adapts RetryHandler to retryWhen by flatMapping each upstream error into its decision: an
 * emitted item causes a resubscribe, an error ends the stream.
 */
package com.rallemex.rallemex.network.usecases.auth

import com.rallemex.corev2.managers.ApiHandler

import io.reactivex.Observable
import io.reactivex.ObservableSource

import kotlin.jvm.internal.Ref

class RetryFlowMapper (
    private val retryCount : Ref.IntRef,
    private val autoRetryEnable : Boolean,
    private val apiHandler: ApiHandler
) : Function1<Observable<Throwable>, ObservableSource<*>> {

    override fun invoke(t: Observable<Throwable>): ObservableSource<*> {
        return t.flatMap(
            RetryHandler(retryCount, autoRetryEnable, apiHandler)
        )
    }

}
