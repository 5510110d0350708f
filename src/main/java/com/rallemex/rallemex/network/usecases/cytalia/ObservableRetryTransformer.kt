/*
 * Adds retryWhen to an Observable, passing its error stream to RetryFlowHandler together with the
 * shared counter, the auto-retry flag and the ApiHandler.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class ObservableRetryTransformer<Upstream, Downstream>(private val retryCount: Ref.IntRef, private val autoRetryEnable: Boolean, private val apiHandler: ApiHandler): ObservableTransformer<Upstream, Upstream> {
    override fun apply(observable: Observable<Upstream>): ObservableSource<Upstream> {
        // retryWhen resubscribes upstream each time the handler's stream emits, and passes the
        // error on when that stream errors.
        return observable.retryWhen(Function(RetryFlowHandler(retryCount, autoRetryEnable, apiHandler)))
    }
}
