/*
 * Hooks loader signals onto an observable: started when subscribed, and finished on every item, on
 * error, on termination and on disposal, so finished can fire several times for one subscription.
 */
package com.rallemex.rallemex.productdetail

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class ObservableLoaderTransformer<Upstream, Downstream>(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : ObservableTransformer<Upstream, Downstream> {
    /**
     * The cast only retypes the stream; items pass through unchanged, so Downstream must match
     * Upstream.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(observable: Observable<Upstream>): ObservableSource<Downstream> {
        return observable
            .doOnSubscribe(ShowLoaderOnSubscribe(apiHandler, type))
            .doOnNext(HideLoaderOnNext(apiHandler, type))
            .doOnError(HideLoaderOnError(apiHandler, type))
            .doOnTerminate(HideLoaderOnTerminate(apiHandler, type))
            .doOnDispose(HideLoaderOnTerminate(apiHandler, type)) as ObservableSource<Downstream>
    }
}
