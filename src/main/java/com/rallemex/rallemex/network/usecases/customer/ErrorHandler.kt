package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler

class ErrorHandler(
    private val apiHandler: ApiHandler,
    private val requiredBack: Boolean,
    private val overrideType: ErrorType?,
    private val key: String
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Passes the settings given to the transformer unchanged for every error.
        apiHandler.handleError(e, requiredBack, overrideType = overrideType, key = key)
    }
}
