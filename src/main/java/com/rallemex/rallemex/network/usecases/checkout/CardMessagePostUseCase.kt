/*
 * Posts a card message for a shopping cart item and returns the resulting ShoppingCartViewModel as
 * an Observable. The raw call goes through timed retries, then ResponseMapper, the ApiHandler
 * error hook, a switch to the main thread and loading-state signals. Each mapped value is cached
 * through AddressCacheHelper before downstream observers receive it. The two private transformers
 * are stateless except for the retry counter, which lives for as long as one composed stream does.
 */
package com.rallemex.rallemex.network.usecases.checkout
import io.reactivex.functions.Consumer

import api.AddressCacheHelper
import api.ApiService
import api.LocalDataBridge
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.ShoppingCartViewModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState.Type
import com.squareup.moshi.Json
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
import mapper.ResponseMapper
import java.util.concurrent.TimeUnit

class CardMessagePostUseCase(val csApi: ApiService, private val apiHandler: ApiHandler, val localDataBridge: LocalDataBridge): AbstractSubscriber<CardMessagePostUseCase.Request, ShoppingCartViewModel>() {

    /**
     * Because mapping and doOnError come after the retry stage, apiHandler.handleError only sees
     * errors that were not retried, or that ended the debounced retry stream, plus mapping
     * failures; everything after observeOn runs on the main thread.
     */
    override fun execute(request: Request): Observable<ShoppingCartViewModel> {
        // 1) Ham çağrı
        return csApi.postCardMessage(request)
            // 2) Ağ hatalarında yeniden dene
            .compose(RetryOnNetworkErrorTransformer<ShoppingCartViewModel>(retryOnNetworkError = true, apiHandler))
            .subscribeOn(Schedulers.io())
            // 3) ApiResponse’u çöz
            .map(ResponseMapper<ShoppingCartViewModel>())
            // 4) Global hata handler
            .doOnError { apiHandler.handleError(it) }
            // 5) UI thread’ine dön
            .observeOn(AndroidSchedulers.mainThread())
            // 6) Loading kontrolü
            .compose(LoadingStateTransformer(apiHandler, Type.MAIN))
            .doOnNext { this.saveResponse(it) }
    }

    /**
     * This runs from doOnNext, so the cache is written on the main thread before the subscriber's
     * onNext is called.
     */
    internal fun saveResponse(qc: ShoppingCartViewModel) {
        AddressCacheHelper.save(localDataBridge, qc)
    }


    data class Request(
        @Json(name = "message")
        val message: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "shoppingCartItemIdentifier")
        val shoppingCartItemIdentifier: String,
        @Json(name = "sendingReason")
        val sendingReason: Int?
    )
    /**
     * Retryable failures are retried by this stream up to four times. After that, control passes
     * to ApiHandler.getDebouncedRetry().
     */
    private class RetryOnNetworkErrorTransformer<T>(
        private val retryOnNetworkError: Boolean,
        private val handler: ApiHandler
    ) : ObservableTransformer<ApiResponse<T>, ApiResponse<T>> {

        override fun apply(observable: Observable<ApiResponse<T>>): ObservableSource<ApiResponse<T>> {
            // The counter is created once per apply call, so it is shared across every
            // resubscription that retryWhen makes on this stream.
            var attempt = 0

            // Each upstream error is pushed into flow; an item from the inner source resubscribes
            // upstream, while an error from it ends the whole stream.
            return observable.retryWhen { flow ->
                flow
                    .flatMap(t@{

                        // Only retryable errors are retried
                        if (!RetryUtils.isRetryableError(it)) {

                            // Returning an error here stops retrying and passes the original error
                            // on to ResponseMapper and doOnError.
                            return@t Observable.error<Any>(it)
                        }

                        // Trace: failures one to four set attempt to 1–4 and each waits on the
                        // timer; the fifth sets it to 5 and falls through to the handler. With
                        // retryOnNetworkError false, the first retryable failure falls through at
                        // once.
                        attempt++


                        if (attempt < 5 && retryOnNetworkError) {
                            val unit = TimeUnit.MILLISECONDS
                            // The timer emits once after 2.5 seconds, and that emission triggers
                            // the resubscription.
                            return@t Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        }


                        // Deneme hakkı bitince sayacı sıfırla ve ApiHandler'ın yeniden deneme akışına geç
                        val result = kotlin.runCatching {
                            // After the reset, failures that follow a debounced retry get four
                            // more timed retries.
                            attempt=0
                            handler.getDebouncedRetry()
                        }.getOrElse { _ ->
                            Flowable.error(it)
                        }

                        // Wraps the Publisher so flatMap can merge it; unbounded concurrency lets
                        // every pending error keep its own inner source.
                        ObservableFromPublisher(result)
                    }, Int.MAX_VALUE)
            }
        }
    }
    /**
     * Custom transformer to manage loading state emissions.
     */
    private class LoadingStateTransformer<T>(
        private val handler: ApiHandler,
        private val type: Type
    ) : ObservableTransformer<T, T> {

        /**
         * On a single-item success, emitLoadingFinished is called twice: once from onNext and once
         * from doFinally.
         */
        override fun apply(observable: Observable<T>): ObservableSource<T> =
            observable
                .doOnSubscribe(ShowLoadingOnSubscribe(handler, type))
                .doOnNext(HideLoadingOnNext(handler, type))
                .doOnError(HideLoadingOnError(handler, type))
                .doFinally(HideLoadingOnFinally(handler, type))

        private class ShowLoadingOnSubscribe(
            private val handler: ApiHandler,
            private val type: Type
        ) : Consumer<Disposable> {

            override fun accept(disposable: Disposable) {
                // Fires when the downstream subscribes, before the network call starts.
                handler.emitLoadingStarted(type)
            }
        }

        private class HideLoadingOnNext(
            private val handler: ApiHandler,
            private val type: Type
        ) : Consumer<Any?> {

            override fun accept(value: Any?) {
                handler.emitLoadingFinished(type)
            }
        }

        private class HideLoadingOnError(
            private val handler: ApiHandler,
            private val type: Type
        ) : Consumer<Throwable> {

            override fun accept(throwable: Throwable) {
                handler.emitLoadingFinished(type)
            }
        }

        private class HideLoadingOnFinally(
            private val handler: ApiHandler,
            private val type: Type
        ) : Action {

            override fun run() {
                // doFinally also runs on dispose, so loading is cleared even when the subscriber
                // cancels.
                handler.emitLoadingFinished(type)
            }
        }
    }


}
