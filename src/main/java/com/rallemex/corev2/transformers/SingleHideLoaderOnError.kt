/*
 * A Single error callback that ignores the throwable and tells apiHandler that loading of its type
 * has finished.
 */
package com.rallemex.corev2.transformers

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

class SingleHideLoaderOnError(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { apiHandler.emitLoadingFinished(type) }
}
