/*
 * Sends a product operation for a collection to the API and returns a stream of the
 * OperationResult, with retries, error-to-result conversion, alerts, a state event and loading
 * signals added around the call. execute hands off to executeRequest, which builds the Rx chain.
 * RetryTransformer resubscribes to the call on retryable errors. LoadingTransformer reports
 * loading start and finish to the same apiHandler. Subscription work runs on the io scheduler.
 */
package com.rallemex.rallemex.network.usecases.collection

import java.util.concurrent.TimeUnit

import api.ApiService
import api.CollectionStateEvents
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.CollectionRequestProductOperation
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import com.rallemex.rallemex.network.mapper.catchError
import com.rallemex.rallemex.network.mapper.observableTransformerAlert
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import result.OperationResult
import app.apihandler.RetryUtils

class CollectionProductDeleteUseCase(
    private val api: ApiService,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour
) : AbstractSubscriber<CollectionProductDeleteUseCase.DeleteRequest, OperationResult>() {

    data class DeleteRequest(
        val collectionGUID: String,
        val productId: Int
    ) {
        /**
         * Prints the label "Request" rather than the class name that the generated data-class form
         * would use.
         */
        override fun toString(): String =
            "Request(collectionGUID=$collectionGUID, productId=$productId)"
    }

    /**
     * Both entry points return the same chain, so callers of either get identical retry, alert and
     * loading behaviour.
     */
    override fun execute(params: DeleteRequest): Observable<OperationResult> {
        return executeRequest(params)
    }

    override fun executeRequest(request: DeleteRequest): Observable<OperationResult> {
        val guid = request.collectionGUID
        // An empty GUID yields a successful result at once, with no API call, no loading signals
        // and no CollectionChanged event.
        if (guid.isEmpty()) {
            return Observable.just(OperationResult(true, ""))
        }

        val operation = CollectionRequestProductOperation(guid, 1, request.productId)

        val call = api.updateCollectionProduct(operation)
        // Errors left after retrying become a failed OperationResult carrying the error message, so
        // this stream completes normally instead of erroring. The doOnError further down only sees
        // errors raised after that conversion.
        val observable = call
            .toObservable()
            .compose(RetryTransformer(apiHandler = apiHandler, retryEnabled = true))
            .subscribeOn(Schedulers.io())
            .map { response ->
                response.result
            }
            .onErrorReturn { throwable ->
                OperationResult(false, throwable.message.orEmpty())
            }
            .map { it.catchError() }
            .compose(observableTransformerAlert<OperationResult>(apiHandler, true))
            .doOnNext {
                // Fires for each result that reaches this point. That can include a failed
                // OperationResult produced by onErrorReturn above.
                appBehaviour.collectionAndFavoriteState.accept(
                    CollectionStateEvents.CollectionChanged(request.collectionGUID, true)
                )
            }
            .doOnError { throwable ->
                apiHandler.handleError(throwable)
            }
            .compose(
                LoadingTransformer(
                    apiHandler = apiHandler,
                    loadingType = LoadingState.Type.MAIN
                )
            )

        return observable
    }

    private class RetryTransformer(
        private val apiHandler: ApiHandler,
        private val retryEnabled: Boolean
    ) : ObservableTransformer<ApiResponse<OperationResult>, ApiResponse<OperationResult>> {

        override fun apply(
            upstream: Observable<ApiResponse<OperationResult>>
        ): ObservableSource<ApiResponse<OperationResult>> {
            // Declared inside apply, so every retry of the stream this transformer was composed
            // into shares one counter through the closure.
            var retryCount = 0

            val handler: (Observable<Throwable>) -> ObservableSource<*> = { errors ->
                errors.flatMap(
                    io.reactivex.functions.Function<Throwable, ObservableSource<*>> { error ->
                        if (!RetryUtils.isRetryableError(error)) {
                            // A non-retryable error leaves retryWhen right away and ends the
                            // upstream with that error, which onErrorReturn then turns into a
                            // failed result.
                            return@Function Observable.error<Any>(error)
                        }

                        retryCount += 1

                        // The first four retryable errors take the retry branch. The fifth one
                        // defers to apiHandler.getDebouncedRetry().
                        if (retryCount < 5 && retryEnabled) {
                            // The single timer tick makes retryWhen resubscribe. With retries
                            // enabled, retryable errors one to four each wait 2.5 s, so up to 10 s
                            // pass before the fifth error reaches the debounced retry.
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // Out of retries: reset the counter and let the handler's signal decide
                            val signalFlowable =
                                try {
                                    // The counter is reset before the handler is asked. After its
                                    // signal, the next retryable errors again get four timed
                                    // retries.
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                } catch (ex: Throwable) {
                                    // If getDebouncedRetry throws, the original error is passed on
                                    // instead, which ends retrying with that error.
                                    Flowable.error<Any>(error)
                                }

                            // Each item the handler's flowable emits resubscribes upstream. An
                            // error from it ends the stream with that error.
                            Observable.fromPublisher(signalFlowable)
                        }
                    },
                    Int.MAX_VALUE
                )
            }

            return upstream.retryWhen(io.reactivex.functions.Function(handler))
        }
    }

    private class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type
    ) : ObservableTransformer<OperationResult, OperationResult> {

        override fun apply(
            upstream: Observable<OperationResult>
        ): ObservableSource<OperationResult> {
            return upstream
                .doOnSubscribe(Consumer<Disposable> {
                        this.apiHandler.emitLoadingStarted(loadingType)
                    }
                )
                .doOnNext(
                    Consumer {
                        this.apiHandler.emitLoadingFinished(loadingType)
                    }
                )
                .doOnError(
                    Consumer {
                        this.apiHandler.emitLoadingFinished(loadingType)
                    }
                )
                .doFinally(
                    Action {
                        // doFinally also runs on completion and on dispose, so a finish signal is
                        // sent even when no item or error arrives.
                        this.apiHandler.emitLoadingFinished(loadingType)
                    }
                )
        }
    }
}
