/*
 * Wraps a Single so that apiHandler gets a loading start for the given type at subscription, and a
 * finish on success, on error, on termination and on disposal.
 */
package com.rallemex.corev2.transformers

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

class SingleLoaderTransformer<T>(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : SingleTransformer<T, T> {

    override fun apply(observable: Single<T>): SingleSource<T> {
        // Success or error also triggers the terminate action, so each completed Single reports
        // finish at least twice, and emitLoadingFinished must tolerate repeats.
        return observable.doOnSubscribe(SamConsumerWrapper(SingleShowLoader(apiHandler, type)))
                .doOnError(SamConsumerWrapper(SingleHideLoaderOnError(apiHandler, type)))
                .doOnSuccess(SamConsumerWrapper(SingleHideLoaderOnSuccess(apiHandler, type)))
                .doOnTerminate(SingleHideLoaderOnTerminate(apiHandler, type))
                .doOnDispose(SingleHideLoaderOnTerminate(apiHandler, type))
    }
}
