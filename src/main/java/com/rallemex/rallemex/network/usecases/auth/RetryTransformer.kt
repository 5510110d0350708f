/*
 * Applies the retry policy to any Observable through retryWhen. Callers own the retryCount IntRef
 * that RetryHandler advances and resets, so one instance counts the retries of one request.
 */
package com.rallemex.rallemex.network.usecases.auth

import com.rallemex.corev2.managers.ApiHandler

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

import kotlin.jvm.internal.Ref

class RetryTransformer<T>(
    private val retryCount : Ref.IntRef,
    private val autoRetryEnable : Boolean,
    private val apiHandler: ApiHandler
) : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.retryWhen(
            RetryFlowMapper(retryCount, autoRetryEnable, apiHandler)
        )
    }

}
