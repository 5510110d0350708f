/*
 * Adds error handling to Rx streams: each error an Observable or Single emits is handed to
 * ApiHandler.handleError as a side effect, and the error still reaches downstream subscribers
 * unchanged.
 */
package com.rallemex.corev2.transformers

import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer

/**
 * Unlike singleError, this forwards the override error type and key to the handler along with
 * requiredBack.
 */
fun <T> observableError(
    apiHandler: ApiHandler, requiredBack: Boolean = false, overrideType: ErrorType? = null, key: String = ""
): ObservableTransformer<T, T> = ObservableTransformer { observable ->
    observable.doOnError { throwable ->
        apiHandler.handleError(
            t = throwable,
            requiredBack = requiredBack,
            customErrorMessageType = overrideType,
            overrideKey = key
        )
    }
}

fun <T> singleError(apiHandler: ApiHandler, requiredBack: Boolean = false) : SingleTransformer<T, T> = SingleTransformer { observable ->
    observable.doOnError{ throwable -> apiHandler.handleError(t = throwable, requiredBack = requiredBack) }
}
