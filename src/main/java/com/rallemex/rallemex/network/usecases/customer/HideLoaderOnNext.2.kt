package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

class HideLoaderOnNext(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : (Any?) -> Unit {
    /**
     * The item is ignored. This runs once for every emitted item.
     */
    override fun invoke(o: Any?) = apiHandler.hideLoader(type)
}
