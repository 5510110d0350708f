/*
 * Ties a loader of one LoadingState type, MAIN by default, to an Observable's lifecycle: loading
 * starts through ApiHandler on subscribe and is finished through it on later signals. The handler
 * objects are built per apply call and hold no mutable state, so one transformer can serve several
 * streams. The finish call can fire several times for one subscription.
 */
package com.rallemex.rallemex.network.usecases.address

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

internal class ObservableLoaderTransformer<T : Any> constructor(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type = LoadingState.Type.MAIN
) : ObservableTransformer<T, T> {
    override fun apply(observable: Observable<T>): ObservableSource<T> {
        val showLoaderHandler = ShowLoaderHandler(apiHandler, type)
        val hideLoaderHandler = HideLoaderHandler(apiHandler, type)
        val hideLoaderErrorHandler = HideLoaderErrorHandler(apiHandler, type)
        // The same action is passed to both terminate and dispose, so a consumer that disposes
        // mid-request still clears the loader.
        val hideLoaderAction = HideLoaderAction(apiHandler, type)

        // Shown once on subscribe and hidden on each item, on error, on termination and on dispose.
        // An error hides it twice.
        return observable.doOnSubscribe { showLoaderHandler(it) }
            .doOnNext { hideLoaderHandler(it) }
            .doOnError { hideLoaderErrorHandler(it) }
            .doOnTerminate(hideLoaderAction)
            .doOnDispose(hideLoaderAction)
    }
}
