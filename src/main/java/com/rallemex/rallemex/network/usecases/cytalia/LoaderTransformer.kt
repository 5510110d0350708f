package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer

internal class LoaderTransformer<T>(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : ObservableTransformer<T, T> {
    /**
     * A loader may be hidden several times: after each item, then on completion, or twice on
     * error. Disposing before termination hides it too.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream
            .doOnSubscribe(ShowLoader(apiHandler, type))
            .doOnNext(Consumer(HideLoaderOnNext(apiHandler, type)))
            .doOnError(Consumer(HideLoaderOnError(apiHandler, type)))
            .doOnTerminate(HideLoaderOnTerminate(apiHandler, type))
            .doOnDispose(HideLoaderOnTerminate(apiHandler, type))
}
