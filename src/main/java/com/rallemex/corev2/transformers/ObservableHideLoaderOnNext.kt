/*
 * A per-item callback that ignores the value, even a null one, and reports loading of its type as
 * finished.
 */
package com.rallemex.corev2.transformers

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

class ObservableHideLoaderOnNext(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : (Any?) -> Unit {
    override fun invoke(o: Any?) { apiHandler.emitLoadingFinished(type) }
}
