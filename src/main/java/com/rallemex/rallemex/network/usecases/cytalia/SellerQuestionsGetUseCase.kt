/*
 * Fetches one page of seller questions for a product, retrying retryable failures before mapping
 * the response into a Result. Work runs on the io scheduler and results arrive on the Android main
 * thread. Errors and loading start and finish are reported to the api handler. The retry counter
 * is local to each execute call and shared by every resubscription of that stream.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import app.apihandler.isRetryableError
import java.util.concurrent.TimeUnit

import api.ApiService
import app.model6.SellerQuestionsGetModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import app.apihandler.RetryUtils

class SellerQuestionsGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<SellerQuestionsGetUseCase.Request, SellerQuestionsGetUseCase.Result>() {

    data class Request(
        val page: Int,
        val productId: Int,
        val sortType: Int? = null,
        val questionCategoryId: Set<Int> = emptySet(),
        val searchKeyword: String? = null,
    )

    data class Result(
        val sellerQuestionModel: SellerQuestionsGetModel,
    )

    override fun execute(
        request: Request
    ): Observable<Result> {
        val page = request.page
        val productId = request.productId
        val sortType = request.sortType
        val questionCategoryId = request.questionCategoryId
        /**
         * Turns an empty keyword into null, so "" is sent the same as no keyword.
         */
        val searchKeyword = request.searchKeyword.takeIf { !it.isNullOrEmpty() }
        /**
         * Counts retryable failures within this stream. The first four each wait on the timer, and
         * the fifth goes to the debounced retry and resets the count, which allows four more timed
         * retries afterward.
         */
        var retryCount = 0
        val retryEnabled = true
        val loadingType = LoadingState.Type.MAIN
        /**
         * Loading finished is emitted on next, on error and again in doFinally, so the handler can
         * get it more than once per request.
         */
        return csApi.getSellerQuestions(
            page,
            productId,
            sortType,
            questionCategoryId,
            searchKeyword,
        )
            .compose(
                ObservableTransformer<ApiResponse<SellerQuestionsGetModel>, ApiResponse<SellerQuestionsGetModel>> { observable ->
                    observable.retryWhen { errors ->
                        errors.flatMap({ error: Throwable ->
                            if (RetryUtils.isRetryableError(error)) {
                                // Network errors are retried up to 5 times, then handed to the api handler
                                if (++retryCount < 5 && retryEnabled) {
                                    // When the timer emits, retryWhen resubscribes to the API call
                                    // after 2.5 seconds.
                                    Observable.timer(2500L, TimeUnit.MILLISECONDS)
                                } else {
                                    // If getDebouncedRetry throws, runCatching falls back to an
                                    // error Flowable, which ends the stream with the original
                                    // error.
                                    Observable.fromPublisher<Any>(
                                        runCatching {
                                            retryCount = 0
                                            apiHandler.getDebouncedRetry()
                                        }.getOrDefault(Flowable.error<Any>(error))
                                    )
                                }
                            } else {
                                // Non-retryable errors end the stream at once, without touching
                                // the counter.
                                Observable.error<Any>(error)
                            }
                        }, Int.MAX_VALUE)
                    }
                }
            )
            .map(ResponseMapper(4))
            .map(::Result)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(
                ObservableTransformer<Result, Result> { observable ->
                    observable
                        .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                        .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                        .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                        .doFinally { apiHandler.emitLoadingFinished(loadingType) }
                }
            )
    }

}
