/*
 * Loads the video card for one order item from the API and wraps the request with retry and
 * loading-indicator handling. fetchVideoCard builds the chain in this order. First,
 * RetryTransformer resubscribes on retryable errors, using a counter shared across
 * resubscriptions. The response is then mapped on the io scheduler and delivered on the main
 * thread. Errors that outlast retrying reach ApiHandler.handleError, and LoadingStateTransformer
 * reports loading start and finish for the MAIN type around everything.
 */
package com.rallemex.rallemex.network.usecases.order

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.order2.CustomersVideoCardModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class VideoCardUseCase(private val csApi: ApiService, private val apiHandler: ApiHandler) :
    AbstractSubscriber<Int, CustomersVideoCardModel>() {

    /**
     * Delegates to fetchVideoCard, treating params as the order item id.
     */
    override fun execute(params: Int): Observable<CustomersVideoCardModel> {
        return fetchVideoCard(params)
    }

    /**
     * A new Ref.IntRef is made on each call, so the retry count is shared by every resubscription
     * of the returned Observable but not between calls. LoadingStateTransformer is composed last,
     * so retries run inside it and loading start is reported once per downstream subscription, not
     * once per attempt.
     */
    fun fetchVideoCard(orderItemId: Int): Observable<CustomersVideoCardModel> {
        return csApi.getOrderItemVideoCard(orderItemId)
            .compose(RetryTransformer(ref = Ref.IntRef(), handler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(LoadingStateTransformer(apiHandler, LoadingState.Type.MAIN))

    }

    // Retries retryable errors after a short delay up to five times, then resets the
    // counter and falls back to the handler's retry stream.
    private class RetryTransformer(
        private val shouldRetry: Boolean = true,
        private val ref: Ref.IntRef,
        private val handler: ApiHandler
    ) : ObservableTransformer<ApiResponse<CustomersVideoCardModel>, ApiResponse<CustomersVideoCardModel>> {
        private class RetryNotifierFunction(
            private val shouldRetry: Boolean,
            private val ref: Ref.IntRef,
            private val handler: ApiHandler
        ) : Function<Observable<Throwable>, ObservableSource<*>> {
            @Throws(Exception::class)
            override fun apply(t: Observable<Throwable>): ObservableSource<*> {
                // retryWhen hands each upstream error to this stream. An emission from the mapped
                // source resubscribes upstream, while an error from it ends the sequence with that
                // error.
                return t.flatMap(RetryDelayFunction(shouldRetry, ref, handler), Int.MAX_VALUE)
            }

            private class RetryDelayFunction(
                private val shouldRetry: Boolean,
                private val ref: Ref.IntRef,
                private val handler: ApiHandler
            ) : Function<Throwable, ObservableSource<*>> {
                @Throws(Exception::class)
                override fun apply(t: Throwable): ObservableSource<*> {
                    // With the default shouldRetry of true, the first four retryable errors raise
                    // the count to 1..4 and are each retried after a 1 ms timer. The fifth raises
                    // it to 5, so the counter is reset and the handler's debounced retry stream
                    // decides the next resubscription.
                    if (RetryUtils.isRetryableError(t)) {
                        ref.element++ /*ref is object => ref++ wont work*/
                        if (ref.element < 5) {
                            return if (shouldRetry)
                                Observable.timer(
                                    1,
                                    TimeUnit.MILLISECONDS
                                )
                            else
                                runCatching {
                                    // Resetting here means failures after this stream fires are
                                    // counted from zero again.
                                    ref.element = 0
                                    handler.getDebouncedRetry()
                                }.getOrElse { Flowable.error(t) }.toObservable()
                        }
                        // If getDebouncedRetry throws, the original error is emitted instead,
                        // ending the sequence.
                        ref.element = 0
                        return runCatching { handler.getDebouncedRetry() }.getOrElse { Flowable.error(t) }
                            .toObservable()
                    }
                    // Non-retryable errors pass straight through without changing the counter.
                    return Observable.error<Any>(t)
                }
            }
        }

        @Throws(Exception::class)
        override fun apply(upstream: Observable<ApiResponse<CustomersVideoCardModel>>): ObservableSource<ApiResponse<CustomersVideoCardModel>> {
            return upstream.retryWhen(RetryNotifierFunction(shouldRetry, ref, handler))
        }
    }

    /**
     * Loading-finished is emitted from three callbacks. A sequence that emits one item and then
     * completes reports finished twice, once on next and once in finally. An error also reports it
     * twice, once on error and once in finally.
     */
    class LoadingStateTransformer<V>(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) :
        ObservableTransformer<V, V> {


        private class ShowLoadingOnSubscribe(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<Disposable> {
            override fun accept(t: Disposable) {
                handler.emitLoadingStarted(type)
            }
        }

        private class HideLoadingOnNext<V>(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<V> {
            override fun accept(t: V) {
                handler.emitLoadingFinished(type)
            }
        }

        private class HideLoadingOnError<V : Throwable>(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<V> {
            override fun accept(t: V) {
                handler.emitLoadingFinished(type)
            }
        }

        private class HideLoadingOnFinally(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Action {
            override fun run() {
                handler.emitLoadingFinished(type)
            }
        }

        @Throws(Exception::class)
        override fun apply(upstream: Observable<V>): ObservableSource<V> {
            // The subscribe hook runs on the subscribing thread. In fetchVideoCard, the next and
            // error hooks sit after observeOn, so they run on the main thread. doFinally also
            // fires on dispose, so cancelling still reports loading finished.
            return upstream.doOnSubscribe(ShowLoadingOnSubscribe(handler, type))
                .doOnNext(HideLoadingOnNext(handler, type))
                .doOnError(HideLoadingOnError(handler, type))
                .doFinally(HideLoadingOnFinally(handler, type))
        }
    }
}
