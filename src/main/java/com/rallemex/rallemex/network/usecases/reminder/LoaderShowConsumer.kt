/*
 * Reports the start of loading for one loading type when a subscription begins; the Disposable it
 * receives is not read.
 */
package com.rallemex.rallemex.network.usecases.reminder

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.disposables.Disposable

internal class LoaderShowConsumer(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : (Disposable) -> Unit {

    override fun invoke(t: Disposable) {
        apiHandler.emitLoadingStarted(type)
    }
}
