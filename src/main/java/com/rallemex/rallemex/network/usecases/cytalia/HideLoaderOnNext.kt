/*
 * Item callback that reports loading of the given type as finished as soon as any value arrives,
 * null included.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

class HideLoaderOnNext(private val apiHandler: ApiHandler,private val type: LoadingState.Type): Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        apiHandler.emitLoadingFinished(type)
    }
}
