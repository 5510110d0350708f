/*
 * Fetches an order product's card message info from the API, retries failed calls and reports
 * loading start and finish to the ApiHandler. execute sends the three ids, passes the response
 * through RetryTransformer, maps it to Result and then to its cardInfo, and delivers that on the
 * main thread. Errors left over after retrying go to handleError. LoadingStateTransformer wraps
 * the whole chain with loading events. The retry classes pass one counter down their chain, and
 * that counter lives as long as one execute call.
 */
package com.rallemex.rallemex.network.usecases.checkout

import java.util.concurrent.TimeUnit

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.OrderCardInfoCardModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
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
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

/**
 * Fetches the card message info of an order product.
 */
class CardMessageOrderGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CardMessageOrderGetUseCase.Request, OrderCardInfoCardModel>() {

    /**
     * A new IntRef is made on every call, so retry counts are not shared between requests. The
     * network call runs on the io scheduler. The handleError step comes after the retry step, so
     * it only sees errors that retrying did not resolve.
     */
    override fun execute(request: Request): Observable<OrderCardInfoCardModel> {
        return csApi.getCardMessageOrder(
            request.oid,
            request.cid,
            request.opid
        )
            .compose(RetryTransformer(Ref.IntRef(), true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper<Result>(4))
            .map { result -> result.cardInfo }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(
                LoadingStateTransformer(
                    apiHandler,
                    LoadingState.Type.MAIN
                )
            )
    }

    /**
     * These are the three ids passed in order to getCardMessageOrder.
     */
    data class Request(
        val oid: String,
        val cid: String,
        val opid: String,
    )

    /**
     * This is the response body shape; only cardInfo is taken from it.
     */
    data class Result(
        @field:Json(name = "cardInfo") val cardInfo: OrderCardInfoCardModel,
    )

    // LoadingStateTransformer as nested class
    class LoadingStateTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<OrderCardInfoCardModel, OrderCardInfoCardModel> {
        /**
         * Loading start fires when the chain is subscribed. Loading finish fires on each item, on
         * error, and again in doFinally. doFinally runs on completion, error or disposal, so a
         * disposed request still ends its loading state.
         */
        override fun apply(upstream: Observable<OrderCardInfoCardModel>): ObservableSource<OrderCardInfoCardModel> {
            return upstream
                .doOnSubscribe(ShowLoadingConsumer(handler, type)::invoke)
                .doOnNext(HideLoadingOnSuccess(handler, type)::invoke)
                .doOnError(HideLoadingOnError(handler, type)::invoke)
                .doFinally(HideLoadingOnFinally(handler, type))
        }

        private class ShowLoadingConsumer(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Function1<Disposable, Unit> {
            override fun invoke(disposable: Disposable) {
                handler.emitLoadingStarted(type)
            }
        }

        private class HideLoadingOnSuccess(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Function1<Any?, Unit> {
            override fun invoke(data: Any?) {
                handler.emitLoadingFinished(type)
            }
        }

        private class HideLoadingOnError(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Function1<Throwable, Unit> {
            override fun invoke(error: Throwable) {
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
    }

    // RetryTransformer as nested class
    class RetryTransformer(
        private val counter: Ref.IntRef,
        private val retry: Boolean,
        private val handler: ApiHandler
    ) : ObservableTransformer<ApiResponse<Result>, ApiResponse<Result>> {
        /**
         * retryWhen subscribes to the upstream again each time the returned source emits. It ends
         * the stream when that source errors.
         */
        override fun apply(upstream: Observable<ApiResponse<Result>>): ObservableSource<ApiResponse<Result>> {
            return upstream.retryWhen(
                RetryFlowFunction(counter, retry, handler)::invoke
            )
        }

        // Nested class for retry logic
        class RetryFlowFunction(
            private val counter: Ref.IntRef,
            private val retry: Boolean,
            private val handler: ApiHandler
        ) : Function1<Observable<Throwable>, ObservableSource<*>> {
            /**
             * The concurrency limit of Int.MAX_VALUE sets no cap on how many error-to-delay
             * mappings run at once.
             */
            override fun invoke(errors: Observable<Throwable>): ObservableSource<*> {
                return errors.flatMap(
                    RetryDelayFunction(counter, retry, handler)::invoke,
                    Int.MAX_VALUE
                )
            }

            // Retries retryable errors a few times, then resets the counter and
            // falls back to the handler's retry flow; other errors are passed on.
            class RetryDelayFunction(
                private val counter: Ref.IntRef,
                private val retry: Boolean,
                private val handler: ApiHandler
            ) : Function1<Throwable, ObservableSource<*>> {
                /**
                 * Only errors that RetryUtils calls retryable are retried. Every other error ends
                 * the stream unchanged.
                 */
                override fun invoke(error: Throwable): ObservableSource<*> {
                    return if (RetryUtils.isRetryableError(error)) {
                        counter.element += 1
                        // Example: the first four retryable errors raise the counter to 1 through
                        // 4, and each is retried after 2.5 seconds. The fifth raises it to 5 and
                        // goes to the fallback. When retry is false, every retryable error goes
                        // straight to the fallback.
                        if (counter.element < 5 && retry) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            val retryFlowable = try {
                                // The counter is reset before the handler's retry flow is used, so
                                // a later resubscription starts a fresh set of five.
                                counter.element = 0
                                handler.getDebouncedRetry()
                            } catch (ex: Throwable) {
                                // If getting the retry flow throws, the original error is emitted
                                // instead, and retryWhen then ends with it.
                                Flowable.error<Any>(error)
                            }

                            // This turns the handler's Flowable into an Observable so retryWhen
                            // can use it as a trigger.
                            ObservableFromPublisher(retryFlowable)
                        }
                    } else {
                        Observable.error<Any>(error)
                    }
                }
            }
        }
    }
}
