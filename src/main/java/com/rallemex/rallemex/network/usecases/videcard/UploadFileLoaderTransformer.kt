/*
 * Brackets an upload stream with loader signals for one type, started on subscribe and finished on
 * items, errors, termination and early disposal.
 */
package com.rallemex.rallemex.network.usecases.videcard

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class UploadFileLoaderTransformer<T : Any>(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // On error, finished comes from doOnError and again from doOnTerminate; doOnDispose fires
        // only when disposed before terminating.
        return upstream.doOnSubscribe(UploadFileShowLoaderConsumer(apiHandler, type))
            .doOnNext(UploadFileHideLoaderOnNextConsumer(apiHandler, type))
            .doOnError(UploadFileHideLoaderOnErrorConsumer(apiHandler, type))
            .doOnTerminate(UploadFileHideLoaderAction(apiHandler, type))
            .doOnDispose(UploadFileHideLoaderAction(apiHandler, type))
    }

}
