/*
 * Starts the loader of its type when a subscription begins; it ignores the Disposable it receives,
 * so it cannot cancel anything.
 */
package com.rallemex.rallemex.network.usecases.address

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.disposables.Disposable

internal class ShowLoaderHandler constructor(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Function1<Disposable, Unit> {
    override fun invoke(disposable: Disposable) {
        apiHandler.emitLoadingStarted(type)
    }
}
