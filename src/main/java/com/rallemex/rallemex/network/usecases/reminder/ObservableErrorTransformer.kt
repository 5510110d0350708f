/*
 * Wraps an Observable so that each error passes through ObservableErrorHandler as a side effect on
 * its way downstream. The error itself is neither caught nor replaced, so subscribers still
 * receive it.
 */
package com.rallemex.rallemex.network.usecases.reminder

import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class ObservableErrorTransformer<T : Any>(
    private val apiHandler: ApiHandler,
    private val requiredBack: Boolean,
    private val overrideType: ErrorType? = null,
    private val key: String = ""
) : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.doOnError(
            ObservableErrorHandler(apiHandler, requiredBack, overrideType, key)
        )
    }
}
