/*
 * Item hook for LoaderTransformer that reports loading finished for its type when any value
 * arrives, ignoring the value.
 */
package com.rallemex.rallemex.network.usecases.auth

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

class LoaderHideOnNext (
    private val apiHandler: ApiHandler,
    private val type : LoadingState.Type
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        apiHandler.emitLoadingFinished(type)
    }
}
