/*
 * Loader-finished signal as an Action, fitting doOnTerminate and doOnDispose, which pass no
 * argument.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.functions.Action

class HideLoaderOnTerminate(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : Action {
    override fun run() {
        apiHandler.emitLoadingFinished(type)
    }
}
