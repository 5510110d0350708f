/*
 * Loads the signed-in customer's favourite product variant codes from the API, or emits an empty
 * list when local storage is not ready. The request is retried on retryable errors, unwrapped to a
 * list of codes, and runs on the IO scheduler with results delivered on the Android main thread.
 * Errors are reported to the ApiHandler, which also receives loading-started and loading-finished
 * signals around the whole chain. A fresh retry counter is created for each execute call, so
 * attempts are never shared between separate calls.
 */
package com.rallemex.rallemex.network.usecases.customer

import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import app.local.LocalStorage
import mapper.ResponseMapper
import com.seltavel.codex.models.FavoriteVariantCodes
import app.apihandler.isRetryable
import java.util.concurrent.TimeUnit

class FavoriteProductVariantCodeUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val localRepo: LocalStorage
) : AbstractSubscriber<Unit, List<String>>() {

    /**
     * The readiness check happens when execute is called, not on subscription, so a later change
     * in storage readiness does not affect an Observable that has already been returned.
     */
    override fun execute(request: Unit): Observable<List<String>> =
        if (localRepo.isReady()) {
            csApi
                .getFavoriteVariantCodes()
                .compose(RetryTransformer(retryCount = Ref.IntRef(), withDelay = true, apiHandler = apiHandler))
                .map(ResponseMapper(4))
                .map { codes: FavoriteVariantCodes -> codes.productVariantCodes }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(apiHandler::handleError)
                .compose(LoadingTransformer(apiHandler))
        } else {
            // No request is made and no loading or error signals are emitted on this path.
            Observable.just(emptyList())
        }

    /**
     * Started is emitted on subscribe; finished is emitted on each item, on error and again in
     * doFinally, so one request can produce more than one finished signal.
     */
    private class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type = LoadingState.Type.MAIN
    ) : ObservableTransformer<List<String>, List<String>> {

        /**
         * Because this wraps the whole chain, the loading state stays active across every retry
         * attempt.
         */
        override fun apply(upstream: Observable<List<String>>): ObservableSource<List<String>> =
            upstream
                .doOnSubscribe(ShowLoadingOnSubscribe(apiHandler, type)::showLoading)
                .doOnNext(HideLoadingOnNext(apiHandler, type)::hideLoading)
                .doOnError(HideLoadingOnError(apiHandler, type)::hideLoadingOnError)
                .doFinally(HideLoadingOnFinally(apiHandler, type))

        private class ShowLoadingOnSubscribe(private val apiHandler: ApiHandler, private val type: LoadingState.Type) {
            fun showLoading(disposable: Disposable) {
                apiHandler.emitLoadingStarted(type)
            }
        }

        private class HideLoadingOnNext(private val apiHandler: ApiHandler, private val type: LoadingState.Type) {
            fun hideLoading(any: Any?) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        private class HideLoadingOnError(private val apiHandler: ApiHandler, private val type: LoadingState.Type) {
            fun hideLoadingOnError(throwable: Throwable) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        private class HideLoadingOnFinally(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : Action {
            override fun run() {
                apiHandler.emitLoadingFinished(type)
            }
        }
    }

    /**
     * The IntRef is mutable shared state, read and updated by the nested handler for every error
     * the upstream emits.
     */
    private class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val withDelay: Boolean,
        private val apiHandler: ApiHandler,
    ) : ObservableTransformer<ApiResponse<FavoriteVariantCodes>, ApiResponse<FavoriteVariantCodes>> {
        override fun apply(upstream: Observable<ApiResponse<FavoriteVariantCodes>>): ObservableSource<ApiResponse<FavoriteVariantCodes>> =
            upstream.retryWhen(RetryWhenHandler(retryCount, withDelay, apiHandler)::retryWhen)

        private class RetryWhenHandler(
            private val retryCount: Ref.IntRef,
            private val withDelay: Boolean,
            private val apiHandler: ApiHandler
        ) {
            // Each upstream error maps to an inner source; an item from it triggers a
            // re-subscription, and an error from it ends the stream.
            fun retryWhen(flow: Observable<Throwable>): ObservableSource<*> =
                flow.flatMap(RetryErrorHandler(retryCount, withDelay, apiHandler)::handleRetry, Integer.MAX_VALUE)

            private class RetryErrorHandler(
                private val retryCount: Ref.IntRef,
                private val withDelay: Boolean,
                private val apiHandler: ApiHandler
            ) {
                // Retryable errors are retried after a delay a few times, then handed to the handler's retry stream.
                fun handleRetry(it: Throwable): ObservableSource<*> =
                    when {
                        it.isRetryable() -> {
                            // With a counter starting at 0, errors one to four give counts 1 to 4
                            // and wait 5 ms before retrying, while the fifth gives 5 and goes to
                            // the else branch. If withDelay is false, every retryable error goes
                            // straight to the else branch.
                            if (++retryCount.element < 5 && withDelay) {
                                Observable.timer(5, TimeUnit.MILLISECONDS)
                            } else {
                                // The counter is reset before the handler's retry stream is used,
                                // so a later retry cycle starts again from 0. If getDebouncedRetry
                                // throws, the original error is emitted instead.
                                runCatching {
                                    retryCount.element = 0
                                    apiHandler.getDebouncedRetry()
                                }
                                    .getOrDefault(Flowable.error(it))
                                    .let { ObservableFromPublisher(it) }
                            }
                        }
                        else -> {
                            // Non-retryable errors end the stream at once, without any retry and
                            // without changing the counter.
                            Observable.error<Any>(it)
                        }
                    }
            }
        }
    }
}
