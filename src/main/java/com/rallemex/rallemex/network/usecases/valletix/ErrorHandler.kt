/*
 * Forwards any throwable to ApiHandler.handleError with the back flag, optional error type
 * override and key fixed at construction, so one instance can be handed straight to doOnError.
 */
package com.rallemex.rallemex.network.usecases.valletix

import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler

class ErrorHandler(
    private val apiHandler: ApiHandler,
    private val requiredBack: Boolean,
    private val overrideType: ErrorType?,
    private val key: String
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        apiHandler.handleError(
            t = e,
            requiredBack = requiredBack,
            customErrorMessageType = overrideType,
            overrideKey = key
        )
    }
}
