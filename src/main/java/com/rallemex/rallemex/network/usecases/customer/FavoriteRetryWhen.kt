/*
 * Maps the error stream that retryWhen supplies through FavoriteRetryHandler with flatMap, so one
 * handler and counter see every error.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import unnamed.RetryCounter

class FavoriteRetryWhen(private val retryCount: RetryCounter, private val autoRetryEnable: Boolean, private val apiHandler: ApiHandler) : (Observable<Throwable>) -> ObservableSource<*> {
    override fun invoke(flow: Observable<Throwable>): ObservableSource<*> =
        flow.flatMap(FavoriteRetryHandler(retryCount, autoRetryEnable, apiHandler))
}
