/*
 * Signals the end of loading for its type on every emitted value, ignoring the value.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

class HideLoaderOnNext(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        apiHandler.emitLoadingFinished(type)
    }
}
