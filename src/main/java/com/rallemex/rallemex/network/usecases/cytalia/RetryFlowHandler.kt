/*
 * Turns retryWhen's error stream into its signal stream by mapping each error through
 * RetryErrorHandler, which keeps one counter across every error of the chain.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class RetryFlowHandler(private val retryCount: Ref.IntRef, private val autoRetryEnable: Boolean, private val apiHandler: ApiHandler): Function1<Observable<Throwable>, ObservableSource<*>> {
    override fun invoke(flow: Observable<Throwable>): ObservableSource<*> {
        return flow.flatMap(Function(RetryErrorHandler(retryCount, autoRetryEnable, apiHandler)))
    }
}
