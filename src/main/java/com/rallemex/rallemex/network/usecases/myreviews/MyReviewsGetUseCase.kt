/*
 * Loads one page of reviews, filtered by isReviewed, from ApiService on the io scheduler, retrying
 * failed calls. The response is mapped to a MyReviewsResult and delivered on the main thread.
 * Errors that reach the end go to the ApiHandler, and the list loading state is reported around
 * the whole chain.
 */
package com.rallemex.rallemex.network.usecases.myreviews

import api.ApiService
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.model6.MyReviewsResult
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class MyReviewsGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Any?, MyReviewsResult>() {

    public override fun execute(params: Any?): Observable<MyReviewsResult> {
        // Throws if params is null or is not a Request, before any call is made.
        val param: MyReviewsGetUseCase.Request = params as Request
        return fetchReviews(param)
    }

    data class Request(val isReviewed: Boolean, val pageIndex: Int)

    fun fetchReviews(request: MyReviewsGetUseCase.Request): Observable<MyReviewsResult> {
        val isReviewed = request.isReviewed
        val pageIndex = request.pageIndex
        val reviewsObservable = csApi.getReviews(isReviewed, pageIndex)
        /**
         * Each call gets a new counter, so retry counts are shared only among resubscriptions of
         * this one request.
         */
        val retryCount = Ref.IntRef()
        val internetObservable = reviewsObservable
            .compose(RetryOnErrorTransformer(retryCount, true, this@MyReviewsGetUseCase.apiHandler))
            .subscribeOn(Schedulers.io())
        val responseMapper = ResponseMapper<MyReviewsResult>(4)
        /**
         * Mapping comes after the retry step, so errors raised by the mapper are not retried but
         * still reach handleError.
         */
        return internetObservable.map(responseMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                this@MyReviewsGetUseCase.apiHandler.handleError(throwable)
            }
            .compose(LoadingStateTransformer(this@MyReviewsGetUseCase.apiHandler, LoadingState.Type.LIST))
    }
}
