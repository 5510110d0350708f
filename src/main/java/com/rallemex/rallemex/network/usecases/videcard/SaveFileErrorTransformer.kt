/*
 * Attaches a SaveFileErrorConsumer to an observable so each error is reported to apiHandler
 * without changing items or stopping the error.
 */
package com.rallemex.rallemex.network.usecases.videcard

import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class SaveFileErrorTransformer<T : Any>(
    private val apiHandler: ApiHandler,
    private val requiredBack: Boolean = false,
    private val overrideType: ErrorType? = null,
    private val key: String = ""
) : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // doOnError calls the consumer first, then forwards the same error, so downstream still
        // sees onError.
        return upstream.doOnError(
            SaveFileErrorConsumer(
                apiHandler,
                requiredBack,
                overrideType,
                key
            )
        )
    }

}
