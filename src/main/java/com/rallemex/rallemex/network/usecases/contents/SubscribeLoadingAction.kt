/*
 * doOnSubscribe callback for LoadingTransformer that emits loading started for its type when the
 * stream is subscribed, ignoring the Disposable it receives.
 */
package com.rallemex.rallemex.network.usecases.contents

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.disposables.Disposable

class SubscribeLoadingAction(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        apiHandler.emitLoadingStarted(type)
    }
}
