/*
 * Ties a stream's lifetime to the loading state of one type. Subscribing emits loading started,
 * and the first item, an error, termination or disposal each emit loading finished.
 */
package com.rallemex.rallemex.network.usecases.reminder

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class ObservableLoaderTransformer<T : Any>(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type
) : ObservableTransformer<T, T> {

    /**
     * Loading finished can reach apiHandler more than once per subscription, because an error runs
     * both the error consumer and the terminate action.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.doOnSubscribe(
            LoaderShowConsumer(apiHandler, type)
        ).doOnNext(
            LoaderHideConsumer(apiHandler, type)
        ).doOnError(
            LoaderErrorConsumer(apiHandler, type)
        ).doOnTerminate(
            LoaderTerminateAction(apiHandler, type)
        ).doOnDispose(
            LoaderTerminateAction(apiHandler, type)
        )
    }
}
