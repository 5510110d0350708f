/*
 * Updates a stored credit card by sending its id and title to the API, and returns the mapped
 * response as an Observable for the subscriber base class. The call first goes through
 * RetryTransformer, which waits and resubscribes on retryable errors and then hands over to the
 * handler's debounced retry. ResponseMapper then turns the raw ApiResponse into the response type.
 * Errors that survive retrying go to the handler, results are delivered on the main thread, and
 * LoadingTransformer wraps the whole chain so the handler hears when loading starts and finishes.
 */
package com.rallemex.rallemex.network.usecases.storedcards

import java.util.concurrent.TimeUnit

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.CreditCardMessageResponse
import app.model6.UpdateCreditCardRequestModel
import app.apihandler.RetryUtils
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class CreditCardUpdateUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CreditCardUpdateUseCase.Request, CreditCardMessageResponse>() {

    data class Request(
        val id: Int,
        val title: String,
        val expiryMonth: String?,
        val expiryYear: String?
    )

    override fun execute(
        request: Request
    ): Observable<CreditCardMessageResponse> {
        val requestModel = UpdateCreditCardRequestModel(
            request.id,
            request.title
        )
        /**
         * Order matters here: retry comes before map, so each resubscription repeats the raw API
         * call and only the final response is mapped. doOnError sees only errors that retrying did
         * not absorb. The loading hooks come after observeOn, so next, error and terminate events
         * reach the handler on the main thread.
         */
        return csApi.postIyzicoCreditCard(requestModel)
            .compose(RetryTransformer(apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(
                apiHandler = apiHandler,
                type = LoadingState.Type.MAIN
            ))
    }

    /**
     * Emits loading started on subscribe, and finished on each item, on error and on termination.
     * The handler can therefore get more than one finished event per request. Disposing before a
     * terminal event emits a finished event too.
     */
    class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<CreditCardMessageResponse, CreditCardMessageResponse> {
        override fun apply(
            upstream: Observable<CreditCardMessageResponse>
        ): ObservableSource<CreditCardMessageResponse> {
            return upstream
                .doOnSubscribe(ShowLoadingConsumer(apiHandler, type))
                .doOnNext(HideLoadingConsumer(apiHandler, type))
                .doOnError(HideLoadingErrorConsumer(apiHandler, type))
                .doOnTerminate(HideLoadingAction(apiHandler, type))
                .doOnDispose(HideLoadingAction(apiHandler, type))
        }

        /**
         * Triggered by doOnSubscribe, which runs on the subscribing thread rather than the main
         * thread, because observeOn does not move subscription.
         */
        private class ShowLoadingConsumer(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<Disposable> {
            override fun accept(disposable: Disposable?) {
                apiHandler.emitLoadingStarted(type)
            }
        }

        private class HideLoadingConsumer(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<CreditCardMessageResponse> {
            override fun accept(item: CreditCardMessageResponse?) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        private class HideLoadingErrorConsumer(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<Throwable> {
            override fun accept(item: Throwable?) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        /**
         * Used for both the terminate hook and the dispose hook; it holds no state, so the two
         * instances behave the same.
         */
        private class HideLoadingAction(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Action {
            override fun run() {
                apiHandler.emitLoadingFinished(type)
            }
        }
    }

    /**
     * Retries the raw API call through retryWhen; with shouldRetry false, no timed retries happen
     * before the debounced one.
     */
    class RetryTransformer(
        private val apiHandler: ApiHandler,
        private val shouldRetry: Boolean = true
    ) : ObservableTransformer<ApiResponse<CreditCardMessageResponse>, ApiResponse<CreditCardMessageResponse>> {

        /**
         * The attempt counter lives in the transformer instance, so it survives the
         * resubscriptions that retryWhen performs; execute builds a new transformer per call, so
         * each call starts at zero.
         */
        private val retryCount = Ref.IntRef()

        override fun apply(
            upstream: Observable<ApiResponse<CreditCardMessageResponse>>
        ): ObservableSource<ApiResponse<CreditCardMessageResponse>> {
            return upstream.retryWhen(
                RetryFlowFunction(
                    retryCount = retryCount,
                    shouldRetry = shouldRetry,
                    apiHandler = apiHandler
                )
            )
        }

        class RetryFlowFunction(
            private val retryCount: Ref.IntRef,
            private val shouldRetry: Boolean,
            private val apiHandler: ApiHandler
        ) : Function<Observable<Throwable>, ObservableSource<*>> {
            override fun apply(
                flow: Observable<Throwable>
            ): ObservableSource<*> {
                // flatMap turns each upstream error into a retry signal: an emission from the
                // inner source makes retryWhen resubscribe, and an error from it ends the stream
                // with that error.
                return flow.flatMap(
                    RetryOnErrorFunction(
                        retryCount = retryCount,
                        shouldRetry = shouldRetry,
                        apiHandler = apiHandler
                    )
                )
            }

            class RetryOnErrorFunction(
                private val retryCount: Ref.IntRef,
                private val shouldRetry: Boolean,
                private val apiHandler: ApiHandler
            ) : Function<Throwable, ObservableSource<*>> {

                override fun apply(
                    error: Throwable
                ): ObservableSource<*> {
                    if (RetryUtils.isRetryableError(error)) {
                        // Pre-increment: retryable errors one to four return Observable.timer(2500L, TimeUnit.MILLISECONDS), and
                        // the fifth goes to the debounced retry. With shouldRetry false, the first
                        // retryable error goes there.
                        if (++retryCount.element < 5 && shouldRetry) {
                            // With shouldRetry true, the four timer waits add up to ten seconds
                            // before the debounced retry is reached.
                            return Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        }
                        // Attempts used up: reset the counter and hand over to the handler's retry stream
                        return getDebouncedRetry(apiHandler, Flowable.error<Any>(error)).toObservable()
                    }
                    // A non-retryable error ends the stream at once, with no further attempt.
                    return Observable.error<Any>(error)
                }

                private fun getDebouncedRetry(
                    apiHandler: ApiHandler,
                    defaultValue: Flowable<*>
                ): Flowable<*> {
                    // The counter is reset before the handler is asked, so the next retryable
                    // error after a debounced resubscription starts a fresh run of four timed
                    // retries; if getDebouncedRetry throws, the fallback Flowable re-emits the
                    // original error and the stream fails with it.
                    return runCatching {
                        retryCount.element = 0
                        apiHandler.getDebouncedRetry()
                    }.getOrDefault(defaultValue)
                }
            }
        }
    }
}
