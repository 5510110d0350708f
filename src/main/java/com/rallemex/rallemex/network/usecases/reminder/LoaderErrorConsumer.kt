/*
 * Reports the end of loading for one loading type when a stream fails, by calling
 * emitLoadingFinished on the given ApiHandler.
 */
package com.rallemex.rallemex.network.usecases.reminder

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

internal class LoaderErrorConsumer(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        apiHandler.emitLoadingFinished(type)
    }
}
