/*
 * Attaches the connection-error retry policy to any Observable through retryWhen.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import kotlin.jvm.internal.Ref

/**
 * retryCount is a mutable reference, so one transformer instance shares a single count across
 * every stream it is applied to.
 */
class RetryTransformer<T>(
    val retryCount: Ref.IntRef,
    val autoRetryEnable: Boolean,
    private val apiHandler: ApiHandler
) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.retryWhen(RetryFlowMapper(retryCount, autoRetryEnable, apiHandler))
}
