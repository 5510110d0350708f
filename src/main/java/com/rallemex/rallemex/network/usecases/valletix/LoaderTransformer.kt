/*
 * Pairs a loading-started signal on subscribe with loading-finished signals on every way the
 * stream can end.
 */
package com.rallemex.rallemex.network.usecases.valletix

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

class LoaderTransformer<Upstream>(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : ObservableTransformer<Upstream, Upstream> {

    /**
     * Finished can fire more than once per subscription: a single-item success sends it on next
     * and again on terminate, and an error sends it from both doOnError and doOnTerminate.
     */
    override fun apply(observable: Observable<Upstream>): Observable<Upstream> {
        return observable
            .doOnSubscribe(ShowLoader(apiHandler, type))
            .doOnNext(HideLoaderOnNext(apiHandler, type))
            .doOnError(HideLoaderOnError(apiHandler, type))
            .doOnTerminate(HideLoaderOnTerminate(apiHandler, type))
            .doOnDispose(HideLoaderOnTerminate(apiHandler, type))
    }
}
