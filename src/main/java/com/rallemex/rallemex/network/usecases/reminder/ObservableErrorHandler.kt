/*
 * Forwards a stream error to ApiHandler.handleError, together with the settings fixed at
 * construction: whether back navigation is required, an optional error type override and a key.
 */
package com.rallemex.rallemex.network.usecases.reminder

import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler

internal class ObservableErrorHandler(
    private val apiHandler: ApiHandler,
    private val requiredBack: Boolean,
    private val overrideType: ErrorType?,
    private val key: String
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        apiHandler.handleError(
            t = t,
            requiredBack = requiredBack,
            customErrorMessageType = overrideType,
            overrideKey = key
        )
    }
}
