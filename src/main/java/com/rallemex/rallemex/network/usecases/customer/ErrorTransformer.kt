/*
 * Passes every upstream error to an ErrorHandler built from the constructor settings through
 * doOnError. The error is only observed, not caught, so it still reaches downstream subscribers
 * after the handler runs.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class ErrorTransformer<T>(
    private val apiHandler: ApiHandler,
    private val requiredBack: Boolean = false,
    private val overrideType: ErrorType? = null,
    private val key: String = ""
) : ObservableTransformer<T, T> {
    override fun apply(observable: Observable<T>): ObservableSource<T> =
        ErrorHandler(apiHandler, requiredBack, overrideType, key)
            .let { observable.doOnError { e -> it.invoke(e) } }
}
