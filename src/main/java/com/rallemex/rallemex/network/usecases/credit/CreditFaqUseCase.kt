/*
 * Fetches the credit FAQ once per subscription and retries retryable network errors before mapping
 * the response for the UI. fetchFaq builds the chain: the raw API call is wrapped by
 * RetryOnErrorTransformer, then mapped and observed on the main thread, then wrapped by
 * LoadingStateTransformer. The retry notifier and fetchFaq share one mutable counter, so attempts
 * are counted across resubscriptions of the same fetch. Loading start and finish events go to
 * apiHandler around the whole chain.
 */
package com.rallemex.rallemex.network.usecases.credit

import java.util.concurrent.TimeUnit

import api.ApiService
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.model6.FaqResponse
import app.apihandler.RetryUtils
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
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class CreditFaqUseCase(val csApi: ApiService, val apiHandler: ApiHandler) :
    AbstractSubscriber<Unit, FaqResponse>() {

    /**
     * The Unit request carries no data; it is passed through and ignored by fetchFaq.
     */
    override fun execute(request: Unit): Observable<FaqResponse> = fetchFaq(request)

    fun fetchFaq(request: Unit): Observable<FaqResponse> {
        // One counter per fetchFaq call, so separate fetches never share retry attempts.
        val retryCount = Ref.IntRef()
        // Retry is composed before the mapper and error handler, so those steps see only the
        // outcome after all retries.
        return csApi.getCreditsFaq()
            .compose(RetryOnErrorTransformer(retryCount, true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { apiHandler.handleError(it) }
            .compose(LoadingStateTransformer(apiHandler, LoadingState.Type.MAIN))
    }


    /**
     * A transformer that applies retry logic for retryable errors.
     */
    private class RetryOnErrorTransformer(
        private val retryCount: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler
    ) :
        ObservableTransformer<ApiResponse<FaqResponse>, ApiResponse<FaqResponse>> {
        override fun apply(upstream: Observable<ApiResponse<FaqResponse>>): ObservableSource<ApiResponse<FaqResponse>> {
            return ObservableRetryWhen(
                upstream,
                RetryNotifierFunction(
                    retryCount,
                    shouldRetry,
                    apiHandler
                )
            )
        }

        private class RetryNotifierFunction(
            private val retryCount: Ref.IntRef,
            private val shouldRetry: Boolean,
            private val apiHandler: ApiHandler
        ) :
            Function<Observable<Throwable>, ObservableSource<*>> {
            override fun apply(errors: Observable<Throwable>): ObservableSource<*> {
                // With the pre-increment below, errors one to four get a delayed retry and the
                // fifth goes to the fallback: count 1..4 < 5, count 5 is not.
                val maxRetries = 5
                // Each error maps to an inner source; an item from it makes retryWhen resubscribe
                // upstream, an error ends the whole stream. Int.MAX_VALUE sets no limit on
                // concurrent inner sources.
                return errors.flatMap(object : Function<Throwable, ObservableSource<*>> {
                    override fun apply(error: Throwable): ObservableSource<*> {
                        return if (RetryUtils.isRetryableError(error)) {
                            // The counter is incremented even when shouldRetry is false, so that
                            // case reaches the fallback on the first retryable error.
                            if (++retryCount.element < maxRetries && shouldRetry) {
                                // Emits once after 2.5 seconds, which triggers one resubscription.
                                Observable.timer(2500L, TimeUnit.MILLISECONDS)
                            } else {
                                // Retries are used up: reset the counter and fall back to the handler's retry stream
                                val fallback: Flowable<*> = Flowable.error<Any>(error)
                                val retry: Flowable<*> = runCatching {
                                    // The reset runs before getDebouncedRetry, so the counter is
                                    // already zero even if that call throws.
                                    retryCount.element = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(fallback)
                                // Adapts the Flowable to the Observable type retryWhen expects; if
                                // getDebouncedRetry threw, this is the original error and the
                                // stream fails with it.
                                ObservableFromPublisher(retry)
                            }
                        } else {
                            // Errors that are not retryable end the stream at once, without
                            // touching the counter.
                            Observable.error<Any>(error)
                        }

                    }
                }, Int.MAX_VALUE)
            }
        }
    }


    /**
     * A generic transformer class that handles the loading state.
     *
     * @param T The type of the data that will flow through the observable.
     * @property apiHandler The handler responsible for emitting loading-related events.
     * @property type The type of the loading state.
     */
    private class LoadingStateTransformer<T>(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) :
        ObservableTransformer<T, T> {
        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            // Finish can be emitted more than once per subscription: one item followed by
            // completion calls emitLoadingFinished from doOnNext and again from doFinally.
            return upstream
                .doOnSubscribe(LoadingStartConsumer(apiHandler, type))
                .doOnNext(LoadingStopOnNextConsumer<T>(apiHandler, type))
                .doOnError(LoadingStopOnErrorConsumer(apiHandler, type))
                .doFinally(LoadingStopAction(apiHandler, type))
        }

        private class LoadingStartConsumer(private val apiHandler: ApiHandler, private val type: LoadingState.Type) :
            Consumer<Disposable> {
            override fun accept(disposable: Disposable) {
                // Runs on the subscribing thread, before the API call starts.
                apiHandler.emitLoadingStarted(type)
            }
        }

        private class LoadingStopOnNextConsumer<T>(private val apiHandler: ApiHandler, private val type: LoadingState.Type) :
            Consumer<T> {
            override fun accept(response: T) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        private class LoadingStopOnErrorConsumer(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) :
            Consumer<Throwable> {
            override fun accept(e: Throwable) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        private class LoadingStopAction(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) :
            Action {
            override fun run() {
                // doFinally also runs on disposal, so loading is reported finished when the
                // subscriber cancels.
                apiHandler.emitLoadingFinished(type)
            }
        }


    }
}
