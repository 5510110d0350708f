/*
 * Ends the loader of its type when an error arrives and ignores the error itself, so failures also
 * clear the loading state.
 */
package com.rallemex.rallemex.network.usecases.address

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

internal class HideLoaderErrorHandler constructor(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        apiHandler.emitLoadingFinished(type)
    }
}
