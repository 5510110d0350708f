/*
 * Subscribe callback that reports loading of the given type as started; the Disposable it receives
 * is not used.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.disposables.Disposable

class ShowLoaderOnSubscribe(private val apiHandler: ApiHandler,private val type: LoadingState.Type): Function1<Disposable, Unit> {
    override fun invoke(it: Disposable) {
        apiHandler.emitLoadingStarted(type)
    }
}
