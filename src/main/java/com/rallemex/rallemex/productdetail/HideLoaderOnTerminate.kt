/*
 * RxJava Action that tells the API handler loading of its type finished, fit for both terminate
 * and dispose hooks.
 */
package com.rallemex.rallemex.productdetail

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.functions.Action

class HideLoaderOnTerminate(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : Action {
    override fun run() {
        apiHandler.emitLoadingFinished(type)
    }
}
