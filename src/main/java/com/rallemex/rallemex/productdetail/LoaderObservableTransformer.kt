/*
 * Reports the loading state of a stream to ApiHandler for one LoadingState type without changing
 * the items that pass through. Loading starts when the stream is subscribed to and is marked
 * finished on items, errors, termination or disposal.
 */
package com.rallemex.rallemex.productdetail

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class LoaderObservableTransformer<Upstream, Downstream>(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : ObservableTransformer<Upstream, Upstream> {

    override fun apply(upstream: Observable<Upstream>): ObservableSource<Upstream> {
        // Started fires once per subscription, but finished can fire several times: a source that
        // emits two items and then completes calls emitLoadingFinished three times, and an error
        // calls it twice, through doOnError and then doOnTerminate.
        return upstream
            .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
            .doOnNext { apiHandler.emitLoadingFinished(type) }
            .doOnError { apiHandler.emitLoadingFinished(type) }
            .doOnTerminate {
                apiHandler.emitLoadingFinished(type)
            }
            .doOnDispose {
                // This also closes the loading state when the subscriber disposes before the
                // source terminates.
                apiHandler.emitLoadingFinished(type)
            }
    }
}
