/*
 * Shares a collection by posting its guid through ApiService and emits the resulting
 * CollectionShare. Retryable failures are retried inside the stream, and a response that is not
 * successful becomes an error. Errors are passed to ApiHandler.handleError, and the handler is
 * told when MAIN loading starts and finishes.
 */
package com.rallemex.rallemex.network.usecases.collection

import api.ApiService
import app.core.AbstractSubscriber
import app.apihandler.RetryUtils
import app.model6.CollectionShare
import app.model6.RequestCollectionGuid
import mapper.ResponseMapper
import com.rallemex.rallemex.network.mapper.catchError
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CollectionSharePostUseCase constructor(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Any, CollectionShare>() {

    /**
     * The untyped entry point casts its argument to Request, so any other argument type throws
     * ClassCastException before a request is built.
     */
    override fun execute(nn: Any): Observable<CollectionShare> {
        return execute(nn as Request)
    }
    
    data class Request(val collectionGuid: String)
    
    fun execute(request: Request): Observable<CollectionShare> {
        /**
         * The transformer captures this counter, so it is shared by every resubscription within
         * one execute call, while each call to execute starts again at zero.
         */
        var retryCount = 0
        val attemptReissue = true
        // Retryable errors are retried up to 5 times; after that the count is reset and the
        // handler's retry flow is used, or the original error if obtaining it fails.
        val retryTransformer = ObservableTransformer<ApiResponse<CollectionShare>, ApiResponse<CollectionShare>> { upstream ->
            upstream.retryWhen { errors: Observable<Throwable> ->
                errors.flatMap<Any>({ error ->
                    if (RetryUtils.isRetryableError(error)) {
                        // Because of the pre-increment, the first error sets the count to 1, so
                        // errors one to four each wait 2500 ms and resubscribe, and the fifth goes
                        // to the handler path.
                        if (++retryCount < 5 && attemptReissue) {
                            TimeUnit.MILLISECONDS
                            return@flatMap Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        }
                        // If getDebouncedRetry throws, runCatching falls back to a Flowable that
                        // re-emits the original error and ends the retry.
                        runCatching {
                            retryCount = 0
                            apiHandler.getDebouncedRetry()
                        }.getOrDefault(Flowable.error<Any>(error)).toObservable()
                    } else {
                        // Errors that RetryUtils does not class as retryable end the stream at
                        // once.
                        Observable.error<Any>(error)
                    }
                }, Int.MAX_VALUE)
            }
        }
        /**
         * subscribeOn puts the request and the retry timers on the io scheduler, while the later
         * observeOn runs error handling and loading callbacks on the Android main thread.
         */
        return csApi.shareCollection(RequestCollectionGuid(request.collectionGuid))
            .toObservable()
            .compose(retryTransformer)
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper<CollectionShare>(4))
            // A failed result becomes ALERT_FAILED carrying its message, as catchError does for BaseResult.
            .map { if (!it.success) throw com.rallemex.corev2.managers.CustomErrorException(com.rallemex.corev2.data.ErrorType.ALERT_FAILED, "", it.message) else it }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError({ error -> apiHandler.handleError(error) })
            .compose(ObservableTransformer<CollectionShare, CollectionShare> { upstream ->
                upstream.doOnSubscribe({ disposable -> apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) })
                    .doOnNext({ next -> apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) })
                    .doOnError({ error -> apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) })
                    .doFinally({ apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) })
            })
    }
}
