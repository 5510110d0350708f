package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.functions.Action

/**
 * An Action, so doOnTerminate runs it on both completion and error.
 */
class HideLoaderOnTerminate(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Action {
    override fun run() = apiHandler.hideLoader(type)
}
