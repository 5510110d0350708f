package com.rallemex.rallemex.network.usecases.order

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

// Shows the loader on subscribe and hides it on the first item, on error and on termination.
class ObservableLoaderTransformer<T>(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : ObservableTransformer<T, T> {

    /**
     * hideLoader can run more than once per subscription: after the first item and again on
     * completion, or twice on error, so it must tolerate repeated calls.
     */
    override fun apply(observable: Observable<T>): ObservableSource<T> {
        return observable
            .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
            .doOnNext { apiHandler.emitLoadingFinished(type) }
            .doOnError { apiHandler.emitLoadingFinished(type) }
            .doOnTerminate { apiHandler.emitLoadingFinished(type) }
            .doOnDispose { apiHandler.emitLoadingFinished(type) }
    }

}
