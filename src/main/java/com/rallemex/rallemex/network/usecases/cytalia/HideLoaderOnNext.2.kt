package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.functions.Consumer

/**
 * Runs for every emitted item. The value is ignored, so null is fine.
 */
internal class HideLoaderOnNext(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        apiHandler.hideLoader(type)
    }
}
