/*
 * RxJava Action that reports the end of loading for one loading type; it takes no input, so it
 * fits the terminate and dispose hooks.
 */
package com.rallemex.rallemex.network.usecases.reminder

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.functions.Action

internal class LoaderTerminateAction(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Action {

    override fun run() {
        apiHandler.emitLoadingFinished(type)
    }
}
