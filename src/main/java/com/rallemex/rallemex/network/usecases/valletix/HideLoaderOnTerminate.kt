/*
 * Action that reports the given loading type as finished; LoaderTransformer uses separate
 * instances for termination and disposal, so cancelling also ends the loader.
 */
package com.rallemex.rallemex.network.usecases.valletix

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.functions.Action

class HideLoaderOnTerminate(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Action {

    override fun run() {
        apiHandler.emitLoadingFinished(type)
    }
}
