/*
 * Hides an order through csApi, with retries, error reporting and loading signals. execute builds
 * the chain. RetryTransformer resubscribes to the request on retryable errors, and its nested
 * handlers share one counter. The response is then mapped to a HideOrderResponse, final failures
 * are reported to the ApiHandler, and results move to the main thread. LoadingTransformer wraps
 * the whole subscription in loading events on the same ApiHandler.
 */
package com.rallemex.rallemex.network.usecases.order

import java.util.concurrent.TimeUnit

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.order2.HideOrderRequest
import app.order2.HideOrderResponse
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
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class OrderHideUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Any, HideOrderResponse>() {

    override fun execute(args: Any): Observable<HideOrderResponse> {
        // Any argument that is not a HideOrderRequest fails here with a ClassCastException before
        // a request is made.
        return execute(args as HideOrderRequest)
    }

    fun execute(orderHideRequest: HideOrderRequest): Observable<HideOrderResponse> {
        return csApi.hideOrder(
            orderToken = orderHideRequest.orderToken,
            customerToken = orderHideRequest.customerToken
        )
            .compose(RetryTransformer(apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .doOnError {
                // This sees only errors that ended retrying or came from the mapper, and it runs
                // before the switch to the main thread.
                apiHandler.handleError(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler))
    }

    class RetryTransformer(
        val retryCount: Ref.IntRef = Ref.IntRef(),
        val retryEnabled: Boolean = true,
        val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<HideOrderResponse>, ApiResponse<HideOrderResponse>> {
        override fun apply(source: Observable<ApiResponse<HideOrderResponse>>): ObservableSource<ApiResponse<HideOrderResponse>> {
            // retryWhen resubscribes each time the notifier's inner observable emits, and fails
            // when that observable errors.
            return source.retryWhen(RetryNotifier(retryCount, retryEnabled, apiHandler))
        }

        class RetryNotifier(
            val retryCount: Ref.IntRef,
            val retryEnabled: Boolean,
            val apiHandler: ApiHandler
        ) : (Observable<Throwable>) -> ObservableSource<*> {
            override fun invoke(flow: Observable<Throwable>): ObservableSource<*> {
                return flow.flatMap(RetryErrorHandler(retryCount, retryEnabled, apiHandler))
            }

            class RetryErrorHandler(
                val retryCount: Ref.IntRef,
                val retryEnabled: Boolean,
                val apiHandler: ApiHandler
            ) : (Throwable) -> ObservableSource<out Any> {

                // Retries silently up to 5 times, then defers to the handler's retry trigger
                override fun invoke(error: Throwable): ObservableSource<out Any> {
                    return if (RetryUtils.isRetryableError(error)) {
                        // The counter rises before the check. Retryable errors one to four each
                        // wait 2500 ms and then resubscribe; the fifth resets the counter and
                        // hands over to the handler. With retryEnabled false, the first retryable
                        // error goes straight to the handler.
                        retryCount.element += 1
                        if (retryCount.element < 5 && retryEnabled) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            kotlin.runCatching {
                                // Reset first, so after the handler's retry fires, four more timed
                                // retries are allowed.
                                retryCount.element = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(error)).toObservable()
                        }
                    } else {
                        // Non-retryable errors end the stream with no retry.
                        Observable.error(error)
                    }
                }

            }
        }
    }

    class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type = LoadingState.Type.MAIN
    ) : ObservableTransformer<HideOrderResponse, HideOrderResponse> {

        override fun apply(upstream: Observable<HideOrderResponse>): ObservableSource<HideOrderResponse> {
            return upstream
                .doOnSubscribe(
                    ShowLoadingOnSubscribe(apiHandler = apiHandler, type)
                )
                .doOnNext(
                    HideLoadingOnNext(apiHandler = apiHandler, type)
                )
                .doOnError(
                    HideLoadingOnError(apiHandler = apiHandler, type)
                )
                .doFinally(HideLoadingOnFinally(apiHandler = apiHandler, type))
        }

        class ShowLoadingOnSubscribe(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Disposable) -> Unit {
            override fun invoke(disposable: Disposable) {
                apiHandler.emitLoadingStarted(type)
            }
        }

        class HideLoadingOnNext(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Any) -> Unit {
            override fun invoke(value: Any) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        class HideLoadingOnError(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Throwable) -> Unit {
            override fun invoke(error: Throwable) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        class HideLoadingOnFinally(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Action {
            override fun run() {
                apiHandler.emitLoadingFinished(type)
            }
        }

    }
}
