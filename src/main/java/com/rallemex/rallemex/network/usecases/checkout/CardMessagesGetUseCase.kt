/*
 * Fetches the checkout card messages and delivers them on the main thread as a list of
 * CardMessageModel, with retry and loading signals added. execute builds the chain: the raw
 * ApiResponse goes through RetryTransformer, which resubscribes on retryable errors. It is then
 * mapped by ResponseMapper and unwrapped to cardMessages, with errors reported to ApiHandler.
 * Last, LoadingTransformer brackets the subscription with loading events. Each execute call
 * creates its own retry counter, shared only with that chain's RetryWhenFunction.
 */
package com.rallemex.rallemex.network.usecases.checkout

import java.util.concurrent.TimeUnit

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
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.model6.CardMessageListModel
import app.model6.CardMessageModel
import app.apihandler.RetryUtils

class CardMessagesGetUseCase(
    csApi: ApiService,
    private val apiHandler: ApiHandler
) :
    AbstractSubscriber<Any, Any>() {

    class Request()

    private val api: ApiService = csApi

    override fun buildObservable(data: Any): Observable<*> {
        // Any data that is not a Request throws ClassCastException here; Request carries no
        // fields.
        return execute(data as Request)
    }

    fun execute(request: Request): Observable<List<CardMessageModel>> {
        // Mutable counter captured by the retry function, so it persists across resubscriptions of
        // this one Observable.
        val retry = Ref.IntRef()

        return api.checkoutCardMessage()
            .compose(RetryTransformer(retry, true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper<CardMessageListModel>(4))
            .map { items: CardMessageListModel -> items.cardMessages }
            .doOnError { t ->
                apiHandler.handleError(t)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }


    class RetryTransformer(
        private val ref: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val handler: ApiHandler
    ) :
        ObservableTransformer<ApiResponse<CardMessageListModel>, ApiResponse<CardMessageListModel>> {
        override fun apply(upstream: Observable<ApiResponse<CardMessageListModel>>): ObservableSource<ApiResponse<CardMessageListModel>> {
            return ObservableRetryWhen(upstream, RetryWhenFunction(ref, shouldRetry, handler))
        }

        class RetryWhenFunction(
            private val ref: Ref.IntRef,
            private val shouldRetry: Boolean,
            private val handler: ApiHandler
        ) : Function<Observable<Throwable>, ObservableSource<*>> {

            // Retryable errors are retried directly up to 5 times, after that the handler's retry signal decides
            override fun apply(observable: Observable<Throwable>): ObservableSource<*> {
                return observable.flatMap(Function<Throwable, ObservableSource<*>> { throwable ->
                    if (RetryUtils.isRetryable(throwable)) {
                        // Pre-increment means the first failure makes element 1 and waits 2500 ms;
                        // the fifth makes it 5 and falls through, so four timed retries happen.
                        // With shouldRetry false, every retryable error goes straight to the
                        // handler.
                        if (++ref.element < 5 && shouldRetry) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            val flowable = runCatching {
                                // Resetting before handing off means a retry triggered by the
                                // handler starts a fresh series of four timed retries.
                                ref.element = 0
                                handler.getDebouncedRetry()
                            }.getOrElse { Flowable.error(throwable) }
                            ObservableFromPublisher(flowable)
                        }
                    } else {
                        // Non-retryable errors end the stream at once, without retry.
                        Observable.error(throwable)
                    }
                }, Int.MAX_VALUE)
            }
        }

    }

    class LoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<List<CardMessageModel>, List<CardMessageModel>> {
        override fun apply(upstream: Observable<List<CardMessageModel>>): ObservableSource<List<CardMessageModel>> {
            // Loading-finished fires on the first item, and again on error or termination;
            // doFinally also fires on dispose.
            return upstream
                .doOnSubscribe(Consumer<Disposable> { handler.emitLoadingStarted(type) }    // onSubscribe: show loading
                )
                .doOnNext(Consumer<Any> { handler.emitLoadingFinished(type) })           // hide loading
                .doOnError { handler.emitLoadingFinished(type) }                  // doOnError: hide loading
                .doFinally(Action { handler.emitLoadingFinished(type) })                  // hide loading
        }
    }

}
