/*
 * Wraps an Observable so that apiHandler gets a loading start for the given type at subscription,
 * and a finish on every item, on error, on termination and on disposal. Each callback is a
 * separate function object, adapted to RxJava's Consumer through SamConsumerWrapper where an
 * operator needs one.
 */
package com.rallemex.corev2.transformers

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class ObservableLoaderTransformer<T>(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : ObservableTransformer<T, T> {

    /**
     * The start callback runs once per subscription, so each resubscription reports a new start.
     * Any stream that emits several items reports finish once per item.
     */
    override fun apply(observable: Observable<T>): ObservableSource<T> {
        // An error hides twice and an empty stream hides once at completion, so emitLoadingFinished must
        // tolerate repeats.
        return observable
                .doOnSubscribe(SamConsumerWrapper(ObservableShowLoader(apiHandler, type)))
                .doOnNext(SamConsumerWrapper(ObservableHideLoaderOnNext(apiHandler, type)))
                .doOnError(SamConsumerWrapper(ObservableHideLoaderOnError(apiHandler, type)))
                .doOnTerminate(ObservableHideLoaderOnTerminate(apiHandler, type))
                .doOnDispose(ObservableHideLoaderOnTerminate(apiHandler, type))
    }
}
