/*
 * Ends the loader of its type on any emitted value, so the loader clears as soon as the first item
 * arrives.
 */
package com.rallemex.rallemex.network.usecases.address

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

internal class HideLoaderHandler constructor(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Function1<Any, Unit> {
    override fun invoke(o: Any) {
        apiHandler.emitLoadingFinished(type)
    }
}
