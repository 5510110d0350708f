/*
 * Subscribe callback telling ApiHandler loading of its type started, and the Disposable is unused.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.disposables.Disposable

class ShowLoaderOnSubscribe(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : (Disposable?) -> Unit {
    override fun invoke(t: Disposable?) {
        apiHandler.emitLoadingStarted(type)
    }
}
