/*
 * Fetches the conditional discounts for a product and product group as an Rx Observable, adding
 * retry and loading-state handling. execute builds the chain: the API call is wrapped in
 * RetryTransformer, runs on the io scheduler, is mapped through ResponseMapper, and is delivered
 * on the main thread. Errors that survive the retries go to apiHandler.handleError, and
 * LoadingStateTransformer then reports loading start and finish for the MAIN type.
 * RetryTransformer creates one counter per application, and its nested retry functions share that
 * counter across retries.
 */
package com.rallemex.rallemex.network.usecases.products

import java.util.concurrent.TimeUnit

import api.ApiService
import com.rallemex.rallemex.network.model.ConditionalDiscountsResponse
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
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.apihandler.RetryUtils

@Suppress("UNCHECKED_CAST")
class ProductDetailConditionalDiscountUseCase constructor(
    private val apiHandler: ApiHandler,
    private val csApi: ApiService,
) : AbstractSubscriber<Any?, ConditionalDiscountsResponse>() {

    data class Request(
        val productId: Int,
        val productGroupId: Int,
    )

    override fun createObservable(data: Any?): Observable<ConditionalDiscountsResponse> {
        /**
         * Only a Request is accepted here; any other value, including null, makes the cast throw.
         */
        return execute(data as Request)
    }

    fun execute(request: Request): Observable<ConditionalDiscountsResponse> {
        // retryWhen resubscribes to the API observable, so each retry repeats the request.
        // doOnError sits after observeOn, so handleError runs on the main thread and only sees
        // errors that the retry flow let through.
        return csApi.getConditionalDiscounts(request.productId, request.productGroupId)
            .compose(RetryTransformer<ConditionalDiscountsResponse>(shouldRetry = true,
                apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { apiHandler.handleError(it) }
            .compose(LoadingStateTransformer<ConditionalDiscountsResponse>(apiHandler, LoadingState.Type.MAIN))
    }


    class RetryTransformer<T>(
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler,
    ) : ObservableTransformer<ApiResponse<T>, ApiResponse<T>> {

        class RetryFlowMapper(
            private val shouldRetry: Boolean,
            private val apiHandler: ApiHandler,
            private val retryCount: Ref.IntRef,
        ) : Function<Observable<Throwable>, ObservableSource<*>> {
            override fun apply(flow: Observable<Throwable>): ObservableSource<*> {
                return flow.flatMap(RetryErrorHandler(retryCount, shouldRetry, apiHandler))
            }

            class RetryErrorHandler(
                private val retryCount: Ref.IntRef,
                private val shouldRetry: Boolean,
                private val apiHandler: ApiHandler,
            ) : Function<Throwable, Observable<*>> {
                override fun apply(error: Throwable): Observable<*> {
                    // Retryable errors are retried up to four times, then handed to the handler's retry flow
                    return if (RetryUtils.isRetryableError(error)) {
                        // The counter is incremented before the check. The first four retryable
                        // errors take it to 1 through 4, and each one resubscribes after a 2500 ms
                        // timer. The fifth takes it to 5, resets it to 0 and waits on
                        // getDebouncedRetry, so a later failure starts a new cycle of four. If
                        // getDebouncedRetry throws, the original error is emitted instead. When
                        // shouldRetry is false, every retryable error goes straight to the
                        // debounced path.
                        retryCount.element++
                        if (retryCount.element < 5 && shouldRetry) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            runCatching {
                                retryCount.element = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrElse { Flowable.error(error) }
                                .toObservable()
                        }
                    } else {
                        // An error emitted from the retry flow ends retryWhen and passes the error
                        // downstream.
                        Observable.error<Any>(error)
                    }
                }
            }
        }

        override fun apply(observable: Observable<ApiResponse<T>>): ObservableSource<ApiResponse<T>> {
            // Each call to execute applies this transformer once, so every chain gets its own
            // counter, starting at zero.
            val retryCount = Ref.IntRef()
            return observable.retryWhen(RetryFlowMapper(shouldRetry, apiHandler, retryCount))
        }
    }

    class LoadingStateTransformer<T : Any>(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type,
    ) : ObservableTransformer<T, T> {

        class LoadingStartAction(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type,
        ) : Consumer<Disposable?> {
            /**
             * The Disposable argument is ignored; subscribing is enough to signal the start.
             */
            override fun accept(t: Disposable?) {
                apiHandler.emitLoadingStarted(type)
            }
        }

        class LoadingStopOnNext<T>(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type,
        ) : Consumer<T> {
            override fun accept(t: T) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        class LoadingStopOnError(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type,
        ) : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        class LoadingStopOnFinally(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type,
        ) : Action {
            override fun run() {
                apiHandler.emitLoadingFinished(type)
            }
        }

        /**
         * A single subscription can report "finished" more than once: after each item, on error,
         * and again in doFinally. doFinally also runs on completion and on disposal, so loading is
         * reported as finished even when the subscriber cancels.
         */
        override fun apply(observable: Observable<T>): ObservableSource<T> {
            return observable
                .doOnSubscribe(LoadingStartAction(apiHandler, type))
                .doOnNext(LoadingStopOnNext<T>(apiHandler, type))
                .doOnError(LoadingStopOnError(apiHandler, type))
                .doFinally(LoadingStopOnFinally(apiHandler, type))
        }
    }
}
