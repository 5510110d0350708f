/*
 * Tells apiHandler that loading of the given type has started as soon as a stream is subscribed;
 * LoaderTransformer uses it in doOnSubscribe.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ShowLoader(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        apiHandler.emitLoadingStarted(type)
    }
}
