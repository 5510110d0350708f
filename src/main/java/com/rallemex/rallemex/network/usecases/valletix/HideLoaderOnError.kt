/*
 * Error callback that reports the given loading type as finished and ignores the throwable;
 * LoaderTransformer registers it with doOnError.
 */
package com.rallemex.rallemex.network.usecases.valletix

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

class HideLoaderOnError(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        apiHandler.emitLoadingFinished(type)
    }
}
