/*
 * Posts a report about a review issue and wraps the call with retrying, threading, response
 * mapping, error forwarding and loading-state reporting. execute builds the request from a
 * Request, passes the raw ApiResponse stream through RetryTransformer, runs it on the io scheduler
 * and delivers on the main thread. It then maps the result with ResponseMapper, hands errors to
 * the ApiHandler and lets LoadingTransformer report loading start and finish.
 */
package com.rallemex.rallemex.network.usecases.review

import java.util.concurrent.TimeUnit

import api.ApiService
import app.core.AbstractSubscriber
import app.apihandler.isRetryableError
import mapper.ResponseMapper
import app.model6.ReviewIssueRequest
import app.model6.ReviewIssueResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class ReviewIssuePostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ReviewIssuePostUseCase.Request, ReviewIssueResponse>() {

    data class Request(
        val reviewId: String,
        val customerIdHashed: String,
        val orderProductIdHashed: String
    )

    override fun execute(request: Request): Observable<ReviewIssueResponse> {
        return csApi.reportReviewIssue(
            request.reviewId,
            ReviewIssueRequest(
                orderProductIdHashed = request.orderProductIdHashed,
                customerIdHashed = request.customerIdHashed
            )
        ).compose(RetryTransformer(indexReference = Ref.IntRef(), true, apiHandler))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ResponseMapper(4))
            .doOnError(apiHandler::handleError)
            .compose(com.rallemex.rallemex.network.usecases.review.ReviewIssuePostUseCase.LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    // Reports the loading state of the given type while the request runs.
    private class LoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type,
    ) : ObservableTransformer<ReviewIssueResponse, ReviewIssueResponse> {

        /**
         * doFinally also reports finished when the stream is disposed before any item or error
         * arrives.
         */
        override fun apply(upstream: Observable<ReviewIssueResponse>): ObservableSource<ReviewIssueResponse> = upstream
            .doOnSubscribe { handler.emitLoadingStarted(type) }
            .doOnNext({ handler.emitLoadingFinished(type) })
            .doOnError { handler.emitLoadingFinished(type) }
            .doFinally { handler.emitLoadingFinished(type) }

    }

    private class RetryTransformer(
        private val indexReference: Ref.IntRef,
        private val retryEnabled: Boolean,
        private val handler: ApiHandler,
    ) : ObservableTransformer<ApiResponse<ReviewIssueResponse>, ApiResponse<ReviewIssueResponse>> {

        override fun apply(upstream: Observable<ApiResponse<ReviewIssueResponse>>): ObservableSource<ApiResponse<ReviewIssueResponse>> {
            return upstream.retryWhen { flow ->
                flow.flatMap({ handleRetryError(it) }, Int.MAX_VALUE)
            }
        }

        // Retryable errors are retried up to five times, then wait on the handler's retry stream.
        private fun handleRetryError(error: Throwable): ObservableSource<*> {
            if (error.isRetryableError()) {
                // With retry enabled, the first four retryable errors each wait 2500 ms and retry.
                // The fifth resets the count to 0 and hands control to the handler's retry stream.
                indexReference.element++

                if (indexReference.element < 5 && retryEnabled) {
                    return Observable.timer(2500L, TimeUnit.MILLISECONDS)
                } else {
                    indexReference.element = 0
                    // If getDebouncedRetry throws, the original error is emitted instead, so the
                    // stream fails with it.
                    return runCatching { handler.getDebouncedRetry() }.getOrElse { Flowable.error(error) }.toObservable()
                }
            } else {
                // Non-retryable errors end retrying at once.
                return Observable.error<Any>(error)
            }
        }
    }

}
