/*
 * Error callback that reports loading of the given type as finished, whatever the throwable is.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

class HideLoaderOnError(private val apiHandler: ApiHandler,private val type: LoadingState.Type): Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        apiHandler.emitLoadingFinished(type)
    }
}
