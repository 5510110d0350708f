/*
 * Creates a collection through the API and returns the server's result as an Observable. The
 * request is retried on retryable errors, run on the IO scheduler, passed through ResponseMapper
 * and delivered on the main thread. Errors are reported to the ApiHandler, and each result is
 * published as a Created event on the shared collectionAndFavoriteState relay. Loading start and
 * finish signals wrap the whole chain.
 */
package com.rallemex.rallemex.network.usecases.collection

import api.ApiService
import api.CollectionStateEvents
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.model6.CollectionCreateOrUpdate
import app.model6.RequestCollectionCreate
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CollectionNewUseCase(
        private val csApi: ApiService,
        private val apiHandler: ApiHandler,
        private val appBehaviour: AppBehaviour
) : AbstractSubscriber<CollectionNewUseCase.Request, CollectionCreateOrUpdate>() {

    data class Request(
            val collectionName: String,
            val productId: Int? = null
    )

    override fun execute(params: Request): Observable<CollectionCreateOrUpdate> {
        /**
         * RetryTransformer sits before subscribeOn, so each retry resubscribes to the API call.
         * LoadingTransformer comes last, so loading starts when the caller subscribes.
         */
        return csApi.createCollection(RequestCollectionCreate(params.collectionName, params.productId))
                .compose(RetryTransformer(true, apiHandler))
                .subscribeOn(Schedulers.io())
                .map(ResponseMapper(4))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable ->
                    apiHandler.handleError(throwable)
                }
                .doOnNext { bl -> setCollectionAndFavoriteState(bl) }
                .compose(LoadingTransformer(apiHandler, LoadingState.Type.LIST))
    }

    internal fun setCollectionAndFavoriteState(bl: CollectionCreateOrUpdate) {
        // A null collectionGuid is published as an empty string; the event is still emitted.
        appBehaviour.collectionAndFavoriteState.accept(
            CollectionStateEvents.Created(bl.collectionGuid ?: "", false)
        )
    }

    /*
     * Static classes
     * */
    class LoadingTransformer<T>(private val handler: ApiHandler,
                                private val type: LoadingState.Type) : ObservableTransformer<T, T> {
        override fun apply(upstream: Observable<T>): Observable<T> {
            // For a response with one item, emitLoadingFinished runs twice: once on the item and
            // once on completion.
            return upstream.doOnSubscribe { handler.emitLoadingStarted(type) }
                    .doOnNext { handler.emitLoadingFinished(type) }
                    .doOnError { handler.emitLoadingFinished(type) }
                    .doOnComplete { handler.emitLoadingFinished(type) }
        }
    }

    // Delays retryable errors up to four times, then falls back to the api handler's refresh call
    class RetryTransformer<T>(private val canRetry: Boolean,
                              private val apiHandler: ApiHandler) : ObservableTransformer<T, T> {

        /**
         * Retry count kept per transformer instance, shared by every subscription to it; execute
         * builds a new instance for each call.
         */
        private var retryCount: Int = 0

        override fun apply(upstream: Observable<T>): Observable<T> {
            return upstream.retryWhen { throwable ->
                throwable.flatMap<Any> { error ->
                    if (RetryUtils.isRetryableError(error)) {
                        retryCount += 1
                        // With canRetry true, retryable errors one to four each wait one second
                        // before resubscribing, and the fifth falls back. With canRetry false, the
                        // first retryable error falls back at once.
                        if (retryCount < 5 && canRetry) {
                            Observable.timer(1000, TimeUnit.MILLISECONDS)
                        } else {
                            // If getDebouncedRetry throws, the original error is emitted instead,
                            // ending the chain; anything it emits triggers another resubscription.
                            runCatching {
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(error)).toObservable()
                        }
                    } else {
                        // Errors that are not retryable end the stream without a retry.
                        Observable.error<Any>(error)
                    }
                }
            }
        }
    }
}
