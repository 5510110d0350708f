/*
 * Item callback that reports the given loading type as finished and ignores the item, so the
 * indicator ends once a result arrives.
 */
package com.rallemex.rallemex.network.usecases.valletix

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

class HideLoaderOnNext(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        apiHandler.emitLoadingFinished(type)
    }
}
