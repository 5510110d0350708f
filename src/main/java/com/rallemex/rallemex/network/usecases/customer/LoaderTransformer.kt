/*
 * Tells ApiHandler loading started on subscribe and finished once values, errors, termination or
 * disposal occur.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class LoaderTransformer<T>(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : ObservableTransformer<T, T> {
    /**
     * Finish can be signalled several times per subscription: one value then completion gives two
     * calls, and an error also gives two.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream
            .doOnSubscribe(ShowLoaderOnSubscribe(apiHandler, type))
            .doOnNext(HideLoaderOnNext(apiHandler, type))
            .doOnError(HideLoaderOnError(apiHandler, type))
            .doOnTerminate(HideLoaderOnTerminate(apiHandler, type))
            .doOnDispose(HideLoaderOnTerminate(apiHandler, type))
}
