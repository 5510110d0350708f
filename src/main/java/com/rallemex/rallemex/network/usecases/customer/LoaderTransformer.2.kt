package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class LoaderTransformer<T>(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : ObservableTransformer<T, T> {
    /**
     * Shows on subscribe, then hides on each item, on error and again on termination, so
     * hideLoader can run twice per stream. Disposal alone triggers none of the hide calls.
     */
    override fun apply(observable: Observable<T>): ObservableSource<T> =
        ShowLoader(apiHandler, type)
            .let { observable.doOnSubscribe { d -> it.invoke(d) } }
            .let { HideLoaderOnNext(apiHandler, type).let { hideOnNext -> it.doOnNext { d -> hideOnNext.invoke(d) } } }
            .let { HideLoaderOnError(apiHandler, type).let { hideOnError -> it.doOnError { e -> hideOnError.invoke(e) } } }
            .let { it.doOnTerminate(HideLoaderOnTerminate(apiHandler, type)) }
}
