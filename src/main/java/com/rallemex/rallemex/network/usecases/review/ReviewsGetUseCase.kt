/*
 * Fetches a page of product reviews from the API, retrying failed calls and reporting loading
 * state to the shared ApiHandler. execute chooses a loading type from the cursor and calls
 * getProductReviews. It retries retryable errors, maps the response and copies the page's
 * empty-comment message onto each review. Work runs on the io scheduler and results are delivered
 * on the Android main thread.
 */
package com.rallemex.rallemex.network.usecases.review

import java.util.concurrent.TimeUnit

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.model6.ReviewResponseModel
import com.rallemex.rallemex.network.model.ReviewPageType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class ReviewsGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
): AbstractSubscriber<ReviewsGetUseCase.Request, ReviewResponseModel>() {

    /**
     * Only reviewPageType is required, and its value is what gets sent. A null or empty cursor
     * makes the call a MAIN load instead of a LIST load.
     */
    data class Request(
        val productId: Int?,
        val reviewPageType: ReviewPageType,
        val cursor: String? = null,
        val ratings: List<Int>? = null,
        val tagIds: List<String>? = null,
        val search: String? = null,
        val sortingKey: Int? = null
    )

    /**
     * Errors reach apiHandler.handleError before the loading-finished event. Finished is emitted
     * on each item, on error and again in doFinally, so one call can report finished more than
     * once.
     */
    override fun execute(request: Request): Observable<ReviewResponseModel> {
        //Loading Status are determined.
        val type = if (!(!request.cursor.isNullOrEmpty()))
            /**
             * The double negation reduces to "cursor is null or empty". For example, a cursor of
             * "abc" selects LIST.
             */
            LoadingState.Type.MAIN
        else
            LoadingState.Type.LIST

        //Begins API call
        return csApi.getProductReviews(
            productId = request.productId,
            type = request.reviewPageType.value,
            ratings = request.ratings,
            cursor = request.cursor,
            tagIds = request.tagIds,
            search = request.search,
            sortingKey = request.sortingKey
        ).retryWhen(object: Function<Observable<Throwable>, Observable<*>> {
            // Counts consecutive retryable failures for this returned stream. It is reset after
            // the fifth so the count starts again.
            var counter = 0
            override fun apply(attempts: Observable<Throwable>): Observable<*> {
                return attempts.flatMap(object: Function<Throwable, Observable<*>> {
                    override fun apply(throwable: Throwable): Observable<*> {
                        // A non-retryable error ends the stream at once, with no delay.
                        if (!RetryUtils.isRetryableError(throwable))
                            return Observable.error<Any>(throwable)

                        // The counter is incremented before the comparison. Failures 1 to 4 each
                        // wait 2500 ms before resubscribing, and the fifth falls through.
                        if (++counter < 5 && true)
                            return Observable.timer(2500L, TimeUnit.MILLISECONDS)

                        counter = 0

                        // Falls back to the original error when the retry source cannot be obtained
                        val debouncedRetryFlowable = runCatching {
                            apiHandler.getDebouncedRetry()
                        }.getOrElse {
                            Flowable.error(throwable)
                        }

                        // An emission from the handler's retry source resubscribes to the API
                        // call, and an error from it ends the stream.
                        return debouncedRetryFlowable.toObservable()
                    }
                })
            }
        }).map(ResponseMapper<ReviewResponseModel>(4))
            .doOnNext { response ->
                for (review in response.reviews) {
                    // Runs on the io thread, before the switch to the main thread.
                    review.emptyCommentMessage = response.emptyCommentMessage
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(
                ObservableTransformer<ReviewResponseModel, ReviewResponseModel> { observable ->
                    observable
                        .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                        .doOnNext { apiHandler.emitLoadingFinished(type) }
                        .doOnError { apiHandler.emitLoadingFinished(type) }
                        .doFinally { apiHandler.emitLoadingFinished(type) }
                }
            )
    }
}
