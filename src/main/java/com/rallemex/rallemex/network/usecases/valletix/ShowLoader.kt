/*
 * Subscribe callback that reports the given loading type as started and ignores the Disposable;
 * LoaderTransformer runs it at subscription, before any item arrives.
 */
package com.rallemex.rallemex.network.usecases.valletix

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.disposables.Disposable

class ShowLoader(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {
        apiHandler.emitLoadingStarted(type)
    }
}
