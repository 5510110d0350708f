/*
 * Follows a collection by its GUID: the API call runs on the io scheduler, failed calls are
 * retried, the response goes through ResponseMapper(4) and catchError, and results arrive on the
 * main thread. Errors go to apiHandler.handleError, and each emitted response publishes a
 * FollowEvent on appBehaviour's collection state. The MAIN loading indicator starts on subscribe,
 * and a finish is emitted on next, error, termination and dispose.
 */
package com.rallemex.rallemex.network.usecases.collection

import java.util.concurrent.TimeUnit

import api.ApiService
import api.CollectionStateEvents
import app.core.AbstractSubscriber
import app.apihandler.RetryUtils
import mapper.ResponseMapper
import model.FollowCollectionResponse
import app.model6.RequestCollectionGuid
import com.rallemex.rallemex.network.mapper.catchError
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CollectionFollowPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour
) : AbstractSubscriber<CollectionFollowPostUseCase.Request, FollowCollectionResponse>() {

    data class Request(
        val collectionGuid: String
    )

    override fun execute(request: Request): Observable<FollowCollectionResponse> {
        /**
         * Local to each execute call and captured by the retry lambda, so separate calls keep
         * separate counts.
         */
        var retryCount = 0
        val loadingType = LoadingState.Type.MAIN
        return csApi.followCollection(RequestCollectionGuid(request.collectionGuid))
            .toObservable()
            .compose { observable: Observable<ApiResponse<FollowCollectionResponse>> ->
                // Retries retryable errors up to 5 times, then waits for the handler's retry signal
                observable.retryWhen { errors ->
                    errors.flatMap { error ->
                        if (RetryUtils.isRetryable(error)) {
                            // Pre-increment: errors one to four each resubscribe after a 2.5 s
                            // timer, and the fifth goes to the handler branch.
                            if (++retryCount < 5) {
                                Observable.timer(2500L, TimeUnit.MILLISECONDS)
                            } else {
                                // Resetting the count lets a retry granted by the handler start
                                // another round of four timed retries; if getDebouncedRetry
                                // throws, the original error is emitted instead.
                                runCatching {
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(error)).toObservable()
                            }
                        } else {
                            // Errors that RetryUtils rejects end the stream without delay.
                            Observable.error(error)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .map { it.catchError() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .doOnNext {
                // Runs only for values that passed both map steps, and runs on the main thread.
                appBehaviour.collectionAndFavoriteState.accept(CollectionStateEvents.FollowEvent(request.collectionGuid))
            }
            .compose { observable: Observable<FollowCollectionResponse> ->
                observable
                    .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                    .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnTerminate { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnDispose { apiHandler.emitLoadingFinished(loadingType) }
            }
    }
}
