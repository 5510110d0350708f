package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

class HideLoaderOnError(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : (Throwable) -> Unit {
    /**
     * The throwable is ignored. Only the loader type matters.
     */
    override fun invoke(e: Throwable) = apiHandler.hideLoader(type)
}
