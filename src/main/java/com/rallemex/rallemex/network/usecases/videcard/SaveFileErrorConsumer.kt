/*
 * Hands a save-file stream error, with the configured back flag, optional error type and key, to
 * apiHandler.handleError.
 */
package com.rallemex.rallemex.network.usecases.videcard

import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.functions.Consumer

class SaveFileErrorConsumer(
    private val apiHandler: ApiHandler,
    private val requiredBack: Boolean = false,
    private val overrideType: ErrorType? = null,
    private val key: String = ""
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        // Nothing is rethrown here, so whether the error continues downstream is decided by the
        // operator calling this consumer.
        throwable.let {
            apiHandler.handleError(
                it,
                requiredBack,
                customErrorMessageType = overrideType,
                overrideKey = key
            )
        }
    }
}
