/*
 * Adapts ApiHandler.handleError into a Throwable callback for doOnError, passing the stored back
 * flag, override type and key unchanged.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler

class ErrorHandler(
    private val apiHandler: ApiHandler,
    private val requiredBack: Boolean = false,
    private val overrideType: ErrorType? = null,
    private val key: String = ""
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        apiHandler.handleError(e, requiredBack, customErrorMessageType = overrideType, overrideKey = key)
    }
}
