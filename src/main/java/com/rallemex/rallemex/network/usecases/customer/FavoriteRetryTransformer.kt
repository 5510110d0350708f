/*
 * Applies the favourite retry policy via retryWhen, resubscribing whenever FavoriteRetryHandler
 * emits. One counter serves every retry of the stream.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import unnamed.RetryCounter

class FavoriteRetryTransformer<T>(private val retryCount: RetryCounter, private val autoRetryEnable: Boolean, private val apiHandler: ApiHandler) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.retryWhen(FavoriteRetryWhen(retryCount, autoRetryEnable, apiHandler))
}
