/*
 * A subscription callback that ignores the Disposable and tells apiHandler that loading of its
 * type has started; it pairs with the Single hide callbacks.
 */
package com.rallemex.corev2.transformers

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.disposables.Disposable

class SingleShowLoader(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) { apiHandler.emitLoadingStarted(type) }
}
