/*
 * Error callback telling ApiHandler that loading of its type finished, and the error is ignored.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

class HideLoaderOnError(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        apiHandler.emitLoadingFinished(type)
    }
}
