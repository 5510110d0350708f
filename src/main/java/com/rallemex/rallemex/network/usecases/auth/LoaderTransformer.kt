/*
 * Wraps any Observable so ApiHandler hears loading started on subscribe and finished on the next
 * item, error, completion or disposal, all for one loader type.
 */
package com.rallemex.rallemex.network.usecases.auth

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class LoaderTransformer<T>(
    private val apiHandler: ApiHandler,
    private val type : LoadingState.Type
) : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // Several hooks can fire on one stream, so finished may be emitted more than once, e.g.
        // one item then completion.
        return upstream.doOnSubscribe(LoaderShow(apiHandler, type))
            .doOnNext(LoaderHideOnNext(apiHandler, type))
            .doOnError(LoaderHideOnError(apiHandler, type))
            .doOnTerminate(LoaderHideOnTerminate(apiHandler, type))
            .doOnDispose(LoaderHideOnTerminate(apiHandler, type))
    }

}
