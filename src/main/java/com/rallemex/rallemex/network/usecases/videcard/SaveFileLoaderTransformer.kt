/*
 * Wraps a save stream with loader signals for one type: started on subscribe, finished on items,
 * errors, termination and early disposal.
 */
package com.rallemex.rallemex.network.usecases.videcard

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class SaveFileLoaderTransformer<T : Any>(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // One item plus completion emits finished twice (onNext, terminate); an error also emits
        // it twice (onError, terminate).
        return upstream.doOnSubscribe(SaveFileShowLoaderConsumer(apiHandler, type))
            .doOnNext(SaveFileHideLoaderOnNextConsumer(apiHandler, type))
            .doOnError(SaveFileHideLoaderOnErrorConsumer(apiHandler, type))
            .doOnTerminate(SaveFileHideLoaderAction(apiHandler, type))
            .doOnDispose(SaveFileHideLoaderAction(apiHandler, type))
    }

}
