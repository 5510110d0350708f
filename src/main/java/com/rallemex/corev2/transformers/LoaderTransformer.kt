/*
 * Provides RxJava helpers: a logging tap, an optional distinctUntilChanged, and factories for
 * transformers that report loading state through ApiHandler. The Completable variant is built
 * here, signalling loading started on subscribe and loading finished at the end.
 */
package com.rallemex.corev2.transformers

import android.util.Log
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer

/**
 * Logs each lifecycle signal under the ObservableDebug tag, prefixed with the caller's tag, and
 * passes items through unchanged.
 */
fun <T : Any> Observable<T>.debug(tag: String): Observable<T> =
    doOnNext { Log.d("ObservableDebug", "tag: $tag onNext $it") }
        .doOnError { Log.d("ObservableDebug", "tag: $tag onError $it") }
        .doOnComplete { Log.d("ObservableDebug", "tag: $tag onComplete") }
        .doOnTerminate { Log.d("ObservableDebug", "tag: $tag doOnTerminate") }
        .doAfterTerminate { Log.d("ObservableDebug", "tag: $tag doAfterTerminate") }
        .doOnSubscribe { Log.d("ObservableDebug", "tag: $tag doOnSubscribe") }

/**
 * When isApply is false, the receiver is returned unchanged. When true, repeated adjacent items
 * are dropped, for example 1,1,2,1 becomes 1,2,1.
 */
fun <T : Any> Observable<T>.distinctUntilChanged(isApply: Boolean): Observable<T> =
    if (isApply) {
        distinctUntilChanged()
    } else {
        this
    }

fun <T : Any> observableEmpty(): ObservableTransformer<T, T> {
    // A single shared transformer object is reused for every T through an unchecked cast.
    @Suppress("UNCHECKED_CAST")
    return ObservableEmptyTransformer as ObservableTransformer<T, T>
}

/**
 * The loader factories default the type to MAIN and pass both arguments to their transformer.
 */
@Suppress("unused")
fun <T : Any> observableLoader(
    apiHandler: ApiHandler,
    type: LoadingState.Type = LoadingState.Type.MAIN
): ObservableTransformer<T, T> {
    return ObservableLoaderTransformer(apiHandler, type)
}

@Suppress("unused")
fun <T : Any> singleLoader(
    apiHandler: ApiHandler,
    type: LoadingState.Type = LoadingState.Type.MAIN
): SingleTransformer<T, T> {
    return SingleLoaderTransformer(apiHandler, type)
}

@Suppress("unused")
fun completableLoader(apiHandler: ApiHandler): CompletableTransformer {
    return CompletableTransformer { observable -> loadCompletable(apiHandler, observable) }
}

private fun loadCompletable(apiHandler: ApiHandler, single: Completable): CompletableSource {
    // emitLoadingStarted runs on every subscription. doFinally also hides the loader when the subscriber
    // disposes early.
    return single.doOnSubscribe { apiHandler.emitLoadingStarted() }
        .doFinally { apiHandler.emitLoadingFinished() }
        .doOnError { apiHandler.emitLoadingFinished() }
}
