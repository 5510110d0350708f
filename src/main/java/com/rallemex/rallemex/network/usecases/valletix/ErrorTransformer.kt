/*
 * Attaches ErrorHandler as a doOnError side effect: the error is reported through ApiHandler and
 * still passed downstream, while items and completion are untouched. In ComplaintGetUseCase it
 * sits after observeOn, so it runs on the main thread.
 */
package com.rallemex.rallemex.network.usecases.valletix

import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

class ErrorTransformer<Upstream>(
    private val apiHandler: ApiHandler,
    private val requiredBack: Boolean,
    private val overrideType: ErrorType?,
    private val key: String
) : ObservableTransformer<Upstream, Upstream> {

    override fun apply(observable: Observable<Upstream>) = observable.doOnError(ErrorHandler(
        apiHandler = apiHandler,
        requiredBack = requiredBack,
        overrideType = overrideType,
        key = key
    ))
}
