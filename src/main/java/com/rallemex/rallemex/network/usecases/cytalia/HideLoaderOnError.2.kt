package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.functions.Consumer

/**
 * The throwable is ignored, and the error still continues downstream unchanged.
 */
internal class HideLoaderOnError(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        apiHandler.hideLoader(type)
    }
}
