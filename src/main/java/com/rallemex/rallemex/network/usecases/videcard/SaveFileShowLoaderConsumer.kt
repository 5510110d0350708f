/*
 * Subscribe-time consumer that ignores the Disposable and reports loading started for its type; it
 * runs once per subscription, before any item arrives.
 */
package com.rallemex.rallemex.network.usecases.videcard

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class SaveFileShowLoaderConsumer(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : Consumer<Disposable> {

    override fun accept(disposable: Disposable) {
        apiHandler.emitLoadingStarted(type)
    }

}
