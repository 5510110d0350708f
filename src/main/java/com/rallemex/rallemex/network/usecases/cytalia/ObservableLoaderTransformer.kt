/*
 * Wraps an Observable so that loading of one type is reported as started on subscribe. It is
 * reported as finished on an item, on an error, on termination and on disposal.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer

class ObservableLoaderTransformer<Upstream, Downstream>(private val apiHandler: ApiHandler, private val type: LoadingState.Type): ObservableTransformer<Upstream, Upstream>
{
    override fun apply(observable: Observable<Upstream>): ObservableSource<Upstream>
    {
        // The disposal hook means a subscriber that unsubscribes before any result still ends the
        // loader.
        return observable.doOnSubscribe(Consumer(ShowLoaderOnSubscribe(apiHandler, type))).doOnNext(Consumer(HideLoaderOnNext(apiHandler,type))).doOnError(Consumer(HideLoaderOnError(apiHandler,type))).doOnTerminate(HideLoaderOnTerminate(apiHandler, type)).doOnDispose(HideLoaderOnTerminate(apiHandler, type))
    }
}
