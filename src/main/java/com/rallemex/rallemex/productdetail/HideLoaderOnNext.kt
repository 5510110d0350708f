/*
 * Per-item callback that tells the API handler loading of its type finished, whatever value was
 * emitted.
 */
package com.rallemex.rallemex.productdetail

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

class HideLoaderOnNext(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : (Any?) -> Unit {
    override fun invoke(i: Any?) {
        apiHandler.emitLoadingFinished(type)
    }
}
