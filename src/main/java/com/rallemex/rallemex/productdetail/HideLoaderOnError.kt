/*
 * Error callback that tells the API handler loading of its type finished; the error itself is
 * ignored.
 */
package com.rallemex.rallemex.productdetail

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

class HideLoaderOnError(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        apiHandler.emitLoadingFinished(type)
    }
}
