/*
 * Attaches error reporting to an Observable: each error goes to ApiHandler through
 * ObservableErrorHandler and still reaches downstream, because doOnError only observes it. By
 * default there is no back navigation, no override type and an empty key.
 */
package com.rallemex.rallemex.network.usecases.address

import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

internal class ObservableErrorTransformer<T : Any> constructor(
    private val apiHandler: ApiHandler,
    private val requiredBack: Boolean = false,
    private val overrideType: ErrorType? = null,
    private val key: String = ""
) : ObservableTransformer<T, T> {
    override fun apply(observable: Observable<T>): ObservableSource<T> {
        val errorHandler = ObservableErrorHandler(apiHandler, requiredBack, overrideType, key)
        return observable.doOnError { errorHandler(it) }
    }
}
