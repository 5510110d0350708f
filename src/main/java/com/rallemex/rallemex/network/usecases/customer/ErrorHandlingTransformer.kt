/*
 * Reports every error of a stream to ApiHandler through ErrorHandler. It neither swallows nor
 * replaces the error, so subscribers still receive it, while values and completion pass untouched.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class ErrorHandlingTransformer<T>(
    private val apiHandler: ApiHandler,
    private val requiredBack: Boolean,
    private val overrideType: ErrorType?,
    private val key: String
) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.doOnError(ErrorHandler(apiHandler, requiredBack, overrideType, key))
}
