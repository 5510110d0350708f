/*
 * Posts a buyer's question about a product to the seller and reports loading state while the call
 * runs. execute copies the Request into a SellerQuestionRequestModel and sends it through the API
 * service. It retries retryable failures, unwraps the response's data into a Result and delivers
 * it on the Android main thread. The ApiHandler gets the loading start and finish signals, the
 * retry decision after repeated failures, and any final error.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import app.core.AbstractSubscriber
import app.apihandler.isRetryable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.model6.SellerQuestionRequestModel

class SellerQuestionPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<SellerQuestionPostUseCase.Request, SellerQuestionPostUseCase.Result>() {
    /**
     * Delegates straight to execute, so both entry points build the same chain.
     */
    override fun block(params: Request): Observable<Result> {
        return execute(params)
    }

    data class Request(
        val hiddenCustomerName: Boolean,
        val productId: Int,
        val question: String,
        val questionCategoryId: Int
    )

    data class Result(
        @field:Json(name = "messageTitle") val messageTitle: String,
        @field:Json(name = "isSuccess") val isSuccess: Boolean,
        @field:Json(name = "message") val message: String,
    )

    override fun execute(request: Request): Observable<Result> {
        val networkRequest = SellerQuestionRequestModel(
            hiddenCustomerName = request.hiddenCustomerName,
            productId = request.productId,
            question = request.question,
            questionCategoryId = request.questionCategoryId
        )
        /**
         * Captured by the retry lambda, so the count is shared across resubscriptions of the one
         * Observable this call returns.
         */
        var retryCount = 0
        val loadingType = LoadingState.Type.MAIN
        return csApi.postSellerQuestion(networkRequest)
            .compose<ApiResponse<Result>> { observable ->
                // Retries retryable errors with a delay; after the last attempt the handler's own
                // retry source decides whether the request is repeated.
                observable.retryWhen { flow ->
                    flow.flatMap<Any>({ error ->
                        if (error.isRetryable()) {
                            // Pre-increment gives four one-second retries. For example, counts 1
                            // to 4 start a timer, and the fifth retryable error reaches 5 and
                            // falls to the handler.
                            if (++retryCount < 5) {
                                Observable.timer(1000L, TimeUnit.MILLISECONDS)
                            } else {
                                // If getDebouncedRetry throws, the original error is emitted
                                // instead, which ends the retry loop.
                                runCatching {
                                    // Reset before handing off, so a retry granted by the handler
                                    // gets four more delayed attempts.
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(error)).toObservable()
                            }
                        } else {
                            // A non-retryable error passes straight through and terminates the
                            // stream without delay.
                            Observable.error(error)
                        }
                    }, Int.MAX_VALUE)
                }
            }
            .map { apiResponse: ApiResponse<Result> ->
                apiResponse.data

            }
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .compose<Result> { observable ->
                observable
                    .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                    .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnTerminate { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnDispose { apiHandler.emitLoadingFinished(loadingType) }
            }
            .doOnError(apiHandler::handleError)
    }
}
