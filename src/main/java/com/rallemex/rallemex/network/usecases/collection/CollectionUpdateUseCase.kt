/*
 * Sends a collection name-and-GUID update to the API and returns the mapped result as an
 * Observable on the main thread. Raw API responses first pass through a retry transformer, then
 * ResponseMapper, then error reporting to ApiHandler, and finally a loading transformer that
 * signals start and finish to the same handler. Retry state lives in a counter inside
 * NetworkRetryTransformer, and execute builds a new transformer on each call, so each request gets
 * its own count.
 */
package com.rallemex.rallemex.network.usecases.collection
import app.apihandler.RETRY_DELAY_MILLIS

import api.ApiService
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
import java.util.concurrent.TimeUnit
import mapper.ResponseMapper
import app.model6.CollectionCreateOrUpdate
import app.model6.RequestCollectionNameAndGuid
import usecase.RxUseCase
import app.apihandler.isRetryableError

class CollectionUpdateUseCase constructor(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : RxUseCase<CollectionUpdateUseCase.Request, CollectionCreateOrUpdate>() {

    data class Request(
        val collectionName: String,
        val collectionGUID: String,
    )

    /**
     * Retry is composed before map, so each retry resubscribes to the raw API call. doOnError sits
     * after observeOn, so handleError runs on the main thread, and it does not swallow the error.
     */
    override fun execute(request: Request): Observable<CollectionCreateOrUpdate> =
        csApi.updateCollection(RequestCollectionNameAndGuid(request.collectionName, request.collectionGUID))
            .toObservable()
            .compose(NetworkRetryTransformer(true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper<CollectionCreateOrUpdate>())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(ErrorHandler(apiHandler))
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.LIST))

    /**
     * A successful response calls emitLoadingFinished twice: once from doOnNext and once from
     * doFinally. An error also calls it twice, from doOnError and from doFinally. Disposal calls
     * it once, from doFinally alone.
     */
    class LoadingTransformer constructor(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<CollectionCreateOrUpdate, CollectionCreateOrUpdate> {

        override fun apply(upstream: Observable<CollectionCreateOrUpdate>): ObservableSource<CollectionCreateOrUpdate> =
            upstream
                .doOnSubscribe(ShowLoadingOnSubscribe(handler, type))
                .doOnNext(HideLoadingOnNext(handler, type))
                .doOnError(HideLoadingOnError(handler, type))
                .doFinally(HideLoadingOnFinally(handler, type))

        class ShowLoadingOnSubscribe constructor(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Disposable) -> Unit {
            override fun invoke(it: Disposable) {
                handler.emitLoadingStarted(type)
            }
        }

        class HideLoadingOnNext constructor(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Any) -> Unit {
            override fun invoke(it: Any) {
                handler.emitLoadingFinished(type)
            }
        }

        class HideLoadingOnError constructor(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Throwable) -> Unit {
            override fun invoke(it: Throwable) {
                handler.emitLoadingFinished(type)
            }
        }

        class HideLoadingOnFinally constructor(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Action {
            override fun run() {
                handler.emitLoadingFinished(type)
            }
        }
    }

    class NetworkRetryTransformer constructor(
        private val enabled: Boolean,
        private val handler: ApiHandler
    ) : ObservableTransformer<ApiResponse<CollectionCreateOrUpdate>, ApiResponse<CollectionCreateOrUpdate>> {

        /**
         * The counter is shared by the inner mapper classes across all errors of one subscription
         * chain. Note that it is only reset when the handler path is taken.
         */
        private var callCount = 0

        override fun apply(upstream: Observable<ApiResponse<CollectionCreateOrUpdate>>): ObservableSource<ApiResponse<CollectionCreateOrUpdate>> =
            upstream
                .retryWhen(RetryErrorFlow(enabled, handler))

        inner class RetryErrorFlow constructor(
            private val enabled: Boolean,
            private val handler: ApiHandler
        ) : (Observable<Throwable>) -> ObservableSource<*> {
            override fun invoke(flow: Observable<Throwable>): ObservableSource<*> =
                flow.flatMap(RetryErrorMapper(enabled, handler))

            inner class RetryErrorMapper constructor(
                private val enabled: Boolean,
                private val handler: ApiHandler
            ) : (Throwable) -> ObservableSource<*> {

                // Example with enabled=true: retryable errors 1 to 4 push callCount to 1 through
                // 4, each below 5, so a RETRY_DELAY_MILLIS timer fires and resubscribes. The 5th
                // error makes callCount 5 and defers to the handler instead. With enabled=false,
                // callCount still increments, but every retryable error goes straight to the
                // handler. Any non-retryable error is re-emitted at once and ends the stream.
                override fun invoke(it: Throwable): ObservableSource<*> =
                    if (it.isRetryableError()) {
                        if (++callCount < 5 && enabled) {
                            Observable.timer(RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                        } else {
                            // Retries used up: let the handler decide when to retry again,
                            // falling back to the original error if it fails.
                            val fallback = Flowable.error<Any>(it)
                            // Whatever getDebouncedRetry returns is treated as a Publisher, and
                            // each item it emits triggers another resubscription.
                            Observable.fromPublisher(
                                runCatching {
                                    // The reset runs before the handler call, so even a throwing
                                    // getDebouncedRetry leaves the count at 0. After a
                                    // handler-triggered retry, four more timed retries are allowed
                                    // again.
                                    callCount = 0
                                    handler.getDebouncedRetry()
                                }.getOrDefault(fallback)
                            )
                        }
                    } else {
                        Observable.error<Any>(it)
                    }
            }
        }
    }

    /**
     * Forwards every error that reaches this point, including one that survived all retries, to
     * the receiver's handleError.
     */
    class ErrorHandler constructor(
        private val receiver: ApiHandler
    ) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            receiver.handleError(error)
        }
    }
}
