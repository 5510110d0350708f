/*
 * Action for completion, error or disposal that reports loading finished for its type, so
 * cancelling also clears the loader.
 */
package com.rallemex.rallemex.network.usecases.auth

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

import io.reactivex.functions.Action

class LoaderHideOnTerminate (
    private val apiHandler: ApiHandler,
    private val type : LoadingState.Type
) : Action {
    override fun run() {
        apiHandler.emitLoadingFinished(type)
    }
}
