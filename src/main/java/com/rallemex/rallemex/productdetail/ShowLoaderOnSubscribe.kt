/*
 * Subscribe callback that tells the API handler loading of its type has started; the disposable is
 * not used.
 */
package com.rallemex.rallemex.productdetail

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.disposables.Disposable

class ShowLoaderOnSubscribe(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        apiHandler.emitLoadingStarted(type)
    }
}
