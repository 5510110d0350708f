/*
 * Subscribe hook that tells ApiHandler loading of its type has started; the Disposable it receives
 * is not used.
 */
package com.rallemex.rallemex.network.usecases.auth

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

import io.reactivex.disposables.Disposable

class LoaderShow (
    private val apiHandler: ApiHandler,
    private val type : LoadingState.Type
) : Function1<Disposable, Unit> {
    override fun invoke(disposable: Disposable) {
        apiHandler.emitLoadingStarted(type)
    }
}
