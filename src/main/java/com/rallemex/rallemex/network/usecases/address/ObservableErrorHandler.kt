/*
 * Passes each error to ApiHandler together with the back flag, the optional override error type
 * and the key fixed at construction, and returns nothing.
 */
package com.rallemex.rallemex.network.usecases.address

import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler

internal class ObservableErrorHandler constructor(
    private val apiHandler: ApiHandler,
    private val requiredBack: Boolean,
    private val overrideType: ErrorType?,
    private val key: String
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        apiHandler.handleError(e, requiredBack, customErrorMessageType = overrideType, overrideKey = key)
    }
}
