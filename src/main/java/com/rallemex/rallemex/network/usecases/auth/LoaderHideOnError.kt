/*
 * Error hook for LoaderTransformer that reports loading finished for its type and ignores the
 * error itself.
 */
package com.rallemex.rallemex.network.usecases.auth

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

class LoaderHideOnError (
    private val apiHandler: ApiHandler,
    private val type : LoadingState.Type
) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        apiHandler.emitLoadingFinished(type)
    }
}
