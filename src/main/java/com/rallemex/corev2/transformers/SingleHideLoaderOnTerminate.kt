/*
 * An RxJava Action that reports loading of its type as finished; the Single transformer runs it on
 * both termination and disposal.
 */
package com.rallemex.corev2.transformers

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.functions.Action

class SingleHideLoaderOnTerminate(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : Action {
    override fun run() { apiHandler.emitLoadingFinished(type) }
}
