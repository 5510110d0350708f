/*
 * Error callback for LoadingTransformer: whatever the throwable is, it tells ApiHandler that
 * loading of its type has finished, so a failed request does not leave loading running.
 */
package com.rallemex.rallemex.network.usecases.contents

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

class ErrorLoadingAction(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        hideLoadingOnError()

    }

    private fun hideLoadingOnError() {
        apiHandler.emitLoadingFinished(type)
    }
}
