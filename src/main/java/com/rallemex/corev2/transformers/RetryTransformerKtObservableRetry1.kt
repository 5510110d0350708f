/*
 * Attaches the retry policy to an Observable chain through retryWhen, handing the same counter
 * reference, auto-retry flag and handler down to the error-stream function.
 */
package com.rallemex.corev2.transformers

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import kotlin.jvm.internal.Ref

internal class RetryTransformerKtObservableRetry1(private val retryCount: Ref.IntRef, private val autoRetryEnable: Boolean, private val apiHandler: ApiHandler) : ObservableTransformer<Any, Any> {
    override fun apply(observable: Observable<Any>): ObservableSource<Any> =
        observable.retryWhen(RetryTransformerKtObservableRetry11(retryCount, autoRetryEnable, apiHandler))
}
