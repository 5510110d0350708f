/*
 * Fetches wallet transactions for an Int parameter, retries retryable failures and reports loading
 * state through the ApiHandler. execute builds one chain: RetryTransformer applies retryWhen,
 * whose notifier flatMaps each error through RetryDelayFunction. A single IntRef created in each
 * execute call is shared by these, so the attempt count survives resubscriptions. Results then
 * pass through ResponseMapper onto the main thread, errors go to apiHandler, and
 * LoadingTransformer brackets the subscription with MAIN loading events.
 */
package com.rallemex.rallemex.network.usecases.wallet

import java.util.concurrent.TimeUnit

import api.ApiService
import app.apihandler.RetryUtils
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.model6.TransactionsResponse

class WalletTransactionsGetUseCase(
    val csApi: ApiService,
    val apiHandler: ApiHandler
) : AbstractSubscriber<Int, TransactionsResponse>() {

    override fun execute(parameters: Int): Observable<TransactionsResponse> {
        // Retry sits before map, so it resubscribes the raw getWalletTransactions stream.
        // doOnError runs after observeOn and therefore on the main thread.
        return csApi.getWalletTransactions(parameters)
            .compose(RetryTransformer(Ref.IntRef(), true, apiHandler))
            .map(ResponseMapper(4))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(
                LoadingTransformer(
                    apiHandler,
                    LoadingState.Type.MAIN
                )
            )
    }

    /**
     * The caller owns retryCount, and canRetry false skips the timed retries entirely.
     */
    class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val canRetry: Boolean,
        private val handler: ApiHandler
    ) : ObservableTransformer<ApiResponse<TransactionsResponse>, ApiResponse<TransactionsResponse>> {
        override fun apply(observable: Observable<ApiResponse<TransactionsResponse>>): ObservableSource<ApiResponse<TransactionsResponse>> {
            return observable.retryWhen(
                RetryNotifierFunction(
                    retryCount,
                    canRetry,
                    handler
                )
            )
        }

        private class RetryNotifierFunction(
            private val retryCount: Ref.IntRef,
            private val canRetry: Boolean,
            private val handler: ApiHandler
        ) : Function1<Observable<Throwable>, ObservableSource<*>> {
            /**
             * Each upstream error reaches RetryDelayFunction; whatever it returns decides whether
             * retryWhen resubscribes or fails.
             */
            override fun invoke(flow: Observable<Throwable>): ObservableSource<*> {
                return flow.flatMap(
                    RetryDelayFunction(
                        retryCount,
                        canRetry,
                        handler
                    )
                )
            }
        }

        private class RetryDelayFunction(
            private val retryCount: Ref.IntRef,
            private val canRetry: Boolean,
            private val handler: ApiHandler
        ) : Function1<Throwable, ObservableSource<*>> {
            /**
             * For example, with canRetry true, retryable errors one to four each wait 2500 ms and
             * resubscribe, while the fifth resets the count and defers to the handler.
             */
            override fun invoke(throwable: Throwable): ObservableSource<*> {
                // Errors that are not retryable are passed on as they are
                if (!RetryUtils.isRetryableError(throwable)) {
                    return Observable.error<Any>(throwable)
                }

                // If we haven't exceeded max retries and retry flag is set
                if (++retryCount.element < 5 && canRetry) {
                    // The increment happens before canRetry is checked, so the counter also grows
                    // when canRetry is false.
                    return Observable.timer(2500L, TimeUnit.MILLISECONDS)
                } else {
                    // Reset the counter and let the handler decide when to retry
                    val result = runCatching {
                        // The counter is reset first so that a later retry granted by the handler
                        // starts a fresh series of five.
                        retryCount.element = 0
                        handler.getDebouncedRetry()
                    }
                    // If getDebouncedRetry throws, the original error is emitted instead, which
                    // ends retryWhen with that error.
                    val flowable: Flowable<*> = result.getOrDefault(Flowable.error<Any>(throwable))
                    return ObservableFromPublisher(flowable)
                }
            }
        }
    }

    class LoadingTransformer<T>(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<T, T> {
        override fun apply(observable: Observable<T>): ObservableSource<T> {
            // Loading finished is signalled on each item, on error, and again on termination or
            // disposal through doFinally.
            return observable
                .doOnSubscribe { handler.emitLoadingStarted(type) }
                .doOnNext { handler.emitLoadingFinished(type) }
                .doOnError { handler.emitLoadingFinished(type) }
                .doFinally { handler.emitLoadingFinished(type) }
        }
    }
}
