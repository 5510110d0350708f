/*
 * Sends an unlike request for the review identified by the request string, retries transient
 * failures, unwraps the API response into a ReviewLikeResponseModel and reports errors and loading
 * state through ApiHandler. execute builds the chain: the call runs on the io scheduler,
 * RetryTransformer wraps it, ResponseMapper unwraps each ApiResponse, results arrive on the main
 * thread, errors go to handleError, and LoadingTransformer signals loading start and finish. A new
 * RetryTransformer is created on each execute call, holding its own attempt counter.
 */
package com.rallemex.rallemex.network.usecases.review

import java.util.concurrent.TimeUnit

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import com.rallemex.rallemex.network.model.ReviewLikeResponseModel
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
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

class ReviewsDislikeDeleteUseCase(
    csApi: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<String, ReviewLikeResponseModel>() {

    private val api = csApi

    override fun execute(request: String): Observable<ReviewLikeResponseModel> {
        // RetryTransformer receives a copy of this value, so its increments change its own field
        // and this local stays 0.
        var attemptCount = 0

        val subscribed = api.unlikeReview(request)
            .compose<ApiResponse<ReviewLikeResponseModel>>(RetryTransformer(attemptCount, true, apiHandler))
            .subscribeOn(Schedulers.io())
        // Mapping sits after the retry step, so ResponseMapper only sees responses that survived
        // retries; handleError runs on the main thread because it follows observeOn.
        return ObservableMap<ApiResponse<ReviewLikeResponseModel>, ReviewLikeResponseModel>(subscribed, ResponseMapper(4))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error -> apiHandler.handleError(error) }
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))

    }

    // Retries retryable errors a limited number of times, then falls back to the handler's retry flow.
    private class RetryTransformer(
        private var attemptCount: Int,
        private val retryEnabled: Boolean,
        private val handler: ApiHandler
    ) : ObservableTransformer<ApiResponse<ReviewLikeResponseModel>, ApiResponse<ReviewLikeResponseModel>> {

        override fun apply(upstream: Observable<ApiResponse<ReviewLikeResponseModel>>):
                ObservableSource<ApiResponse<ReviewLikeResponseModel>> {
            // Each upstream error is fed into errorFlowable; any item the returned inner source
            // emits resubscribes upstream, and an error from it ends the whole chain.
            return ObservableRetryWhen(upstream) { errorFlowable->
                errorFlowable.flatMap(t@{wrappedError->
                    val error = wrappedError
                    if(RetryUtils.isRetryableError(error)) {
                        // Only retryable errors are counted: errors 1 to 4 each wait 2.5 s and
                        // resubscribe, and the 5th is handed to the handler.
                        attemptCount++
                        if(attemptCount<5 && retryEnabled) {
                            return@t Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        }
                        else {
                            return@t ObservableFromPublisher(runCatching {
                                // Resetting here lets the next failure after the handler's retry
                                // get four timed retries again.
                                attemptCount = 0
                                handler.getDebouncedRetry()
                            }.fold(
                                onSuccess = {it},
                                onFailure = {Flowable.error(error)}
                            ))
                        }
                    }
                    else {
                        // Non-retryable errors end the stream at once without retrying.
                        return@t Observable.error<Any>(error)
                    }
                }, Int.MAX_VALUE)
            }
        }
    }

    private class LoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<ReviewLikeResponseModel, ReviewLikeResponseModel> {
        /**
         * Start is emitted on subscribe; finish is emitted on next, on error and again in
         * doFinally, so one successful response yields two finish calls.
         */
        override fun apply(upstream: Observable<ReviewLikeResponseModel>): ObservableSource<ReviewLikeResponseModel> {
            return upstream
                .doOnSubscribe({ disposable ->
                        handler.emitLoadingStarted(type)
                    })
                .doOnNext { handler.emitLoadingFinished(type) }
                .doOnError { handler.emitLoadingFinished(type) }
                .doFinally { handler.emitLoadingFinished(type) }
        }
    }
}
