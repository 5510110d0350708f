/*
 * Deletes a collection through the API and delivers the outcome as an RxJava stream. execute sends
 * the request through RetryTransformer, which resubscribes on retryable errors. It then maps and
 * checks the response, shows alerts and records the removal in the shared collection state, and
 * LoadingTransformer wraps the whole chain with loading signals. The request runs on the io
 * scheduler, while results, error handling and loading signals after observeOn arrive on the
 * Android main thread.
 */
package com.rallemex.rallemex.network.usecases.collection

import java.util.concurrent.TimeUnit

import api.ApiService
import api.CollectionStateEvents
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import com.rallemex.rallemex.network.mapper.catchError
import com.rallemex.rallemex.network.mapper.observableTransformerAlert
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.BaseResult
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

class CollectionDeleteUseCase(private val csApi: ApiService, private val apiHandler: ApiHandler, private val appBehaviour: AppBehaviour) : AbstractSubscriber<CollectionDeleteUseCase.Request, CollectionDeleteUseCase.Result>() {
    data class Request(val collectionGuid: String)
    data class Result(val baseResult: BaseResult)

    /**
     * State is updated only after a response passes catchError and the alert transformer, so a
     * failed delete leaves the collection in state. doOnError sits after observeOn, so handleError
     * runs on the main thread.
     */
    override fun execute(request: Request): Observable<Result> {
        /**
         * As an Int, this value is copied into RetryTransformer, so counting happens in the
         * transformer's own field and this variable stays 0.
         */
        var retryCount = 0
        return csApi.deleteCollection(request.collectionGuid)
            .toObservable()
            .compose(RetryTransformer(retryCount, true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper<BaseResult>(4))
            .map { it.catchError() }
            .compose(observableTransformerAlert<BaseResult>(apiHandler, true))
            .map { Result(it) } // Mapping to use case specific result
            .doOnNext { removeFromState(request, it) } // Marking the collection as removed in the state holder
            .observeOn(AndroidSchedulers.mainThread()) // Switching to Android main thread
            .doOnError { throwable -> apiHandler.handleError(throwable) }
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    /**
     * Publishes a Removed event for the deleted guid on the relay in appBehaviour.
     */
    private fun removeFromState(request: Request, result: Result) {
        appBehaviour.collectionAndFavoriteState.accept(
            CollectionStateEvents.Removed(request.collectionGuid, false))
    }

    /**
     * execute creates a new instance for each request, so the retry counter is never shared
     * between requests.
     */
    class RetryTransformer(private var retries: Int, private val shouldRetry: Boolean, private val apiHandler: ApiHandler) : ObservableTransformer<ApiResponse<BaseResult>, ApiResponse<BaseResult>> {
        override fun apply(upstream: Observable<ApiResponse<BaseResult>>): ObservableSource<ApiResponse<BaseResult>> {
            return upstream.retryWhen { errors -> errors
                .flatMap({ error: Throwable ->
                    if (RetryUtils.isRetryableError(error)) {
                        // Counting from 0, retryable errors one to four each wait 2500 ms and then
                        // resubscribe. The fifth hands over to the debounced retry, and when
                        // shouldRetry is false the first one does.
                        retries++
                        if (retries < 5 && shouldRetry) Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        else {
                            // Falls back to re-emitting the error when the retry source cannot be obtained
                            val flowable = runCatching {
                                // Resetting before fetching the debounced retry gives the next
                                // round of errors four timed retries again.
                                retries = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(error))
                            ObservableFromPublisher(flowable)
                        }
                    } else {
                        // Non-retryable errors end the stream with that error and cause no further
                        // attempts.
                        Observable.error<Any>(error)
                    }
                }, Integer.MAX_VALUE)
            }
        }
    }

    /**
     * Loading starts on subscription. Finished is emitted on each item, on error and again in
     * doFinally, so the handler can receive it more than once per request.
     */
    class LoadingTransformer(private val handler: ApiHandler, private val type: LoadingState.Type) : ObservableTransformer<Result, Result> {
        override fun apply(upstream: Observable<Result>): ObservableSource<Result> {
            return upstream
                    .doOnSubscribe({ handler.emitLoadingStarted(type) })
                    .doOnNext({ handler.emitLoadingFinished(type) })
                    .doOnError({ handler.emitLoadingFinished(type)})
                    .doFinally({ handler.emitLoadingFinished(type) })
        }
    }
}
