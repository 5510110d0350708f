/*
 * A callback that takes a Disposable, ignores it and tells the ApiHandler that loading of the
 * given type has started.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.disposables.Disposable

class ShowLoader(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : (Disposable) -> Unit {
    override fun invoke(e: Disposable) = apiHandler.emitLoadingStarted(type)
}
