/*
 * Ends the loader of its type when run; it is used as both the terminate and dispose action, so it
 * takes no signal value.
 */
package com.rallemex.rallemex.network.usecases.address

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.functions.Action

internal class HideLoaderAction constructor(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Action {
    override fun run() {
        apiHandler.emitLoadingFinished(type)
    }
}
