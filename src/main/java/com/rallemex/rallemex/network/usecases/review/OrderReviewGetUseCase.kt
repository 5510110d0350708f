/*
 * Loads the data for an order item's review screen, either a blank review form or an existing
 * review for editing, and turns either response into one CustomerCommentResponse. execute picks
 * the endpoint by whether the request carries a review id. It then runs the call on the io
 * scheduler with a retry loop, unwraps the body through ResponseMapper, maps it with one of the
 * two extension builders, and delivers it on the main thread. ApiHandler is used at every stage:
 * it supplies the manual retry signal, receives errors, and is told when MAIN loading starts and
 * stops.
 */
package com.rallemex.rallemex.network.usecases.review

import java.util.concurrent.TimeUnit

import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import app.model6.CustomerCommentResponse
import app.model6.EditCommentReviewResponse
import app.model6.EmptyCommentReviewResponse
import app.model6.MyReviewsEditCommentDetailsResponse
import app.model6.OrderCustomerComment
import app.apihandler.RetryUtils

/**
 * Turns a Request into a CustomerCommentResponse stream, with csApi doing the network call and
 * apiHandler handling retry, error and loading signals.
 */
class OrderReviewGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<OrderReviewGetUseCase.Request, CustomerCommentResponse>() {

    /**
     * Returns a cold Observable, so no request, retry or loading signal happens until it is
     * subscribed. Errors reach apiHandler.handleError on the io side, before the switch to the
     * main thread.
     */
    override fun execute(request: Request): Observable<CustomerCommentResponse> {
        val cid = request.cid
        val oid = request.oid
        val reviewId = request.reviewId
        // An empty reviewId selects the new-review path, mapped with isEditReview false. Any other
        // value, for example "123", fetches that review and builds the edit-mode model.
        return if (reviewId.isEmpty()) {
            // Declared inside execute, so each returned Observable keeps its own counter, and
            // every subscription to it shares that counter.
            var retryCount = 0
            // Always true here, so only the count limits the timed retries.
            val retryEnabled = true
            val loadingType = LoadingState.Type.MAIN
            csApi.getOrderItemReview(oid, cid)
                .compose { upstream ->
                    upstream.retryWhen { errors ->
                        // Retries up to 5 times, then waits on the handler's retry trigger
                        errors.flatMap(Function<Throwable, ObservableSource<out Any>> { error ->
                            if (RetryUtils.isRetryable(error)) {
                                // Pre-increment makes the limit four timed retries. Errors 1 to 4
                                // give counts 1 to 4, which are below 5; the fifth error gives 5
                                // and falls through to the handler's trigger.
                                if (++retryCount < 5 && retryEnabled) {
                                    // Each timer emission makes retryWhen resubscribe to the API
                                    // call after 2.5 seconds.
                                    return@Function Observable.timer(2500L, TimeUnit.MILLISECONDS)
                                }
                                val trigger = runCatching {
                                    // Reset before asking the handler, so after the trigger fires,
                                    // later failures again get four timed retries.
                                    retryCount = 0
                                    // If this call throws, runCatching yields the fallback
                                    // Flowable.error, and the original error ends the stream
                                    // instead of waiting.
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(error))
                                return@Function Observable.fromPublisher(trigger)
                            }
                            // A non-retryable error ends the stream at once, so handleError and
                            // the loading-finished callbacks still run.
                            Observable.error(error)
                        }, Int.MAX_VALUE)
                    }
                }
                .subscribeOn(Schedulers.io())
                .map(ResponseMapper(4))
                .map { comment: OrderCustomerComment -> comment.toItemModel() }
                .doOnError { apiHandler.handleError(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ObservableTransformer<CustomerCommentResponse, CustomerCommentResponse> { observable ->
                    observable
                        .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                        .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                        .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                        .doOnTerminate { apiHandler.emitLoadingFinished(loadingType) }
                        .doOnDispose { apiHandler.emitLoadingFinished(loadingType) }
                })
        } else {
            var retryCount = 0
            val retryEnabled = true
            val loadingType = LoadingState.Type.MAIN
            // Same retry and loading setup as the other branch, but with a separate counter, and
            // the response is built with toExtendedModel.
            csApi.getOrderItemReviewById(oid, cid, reviewId)
                .compose { upstream ->
                    upstream.retryWhen { errors ->
                        // Retries up to 5 times, then waits on the handler's retry trigger
                        errors.flatMap(Function<Throwable, ObservableSource<out Any>> { error ->
                            if (RetryUtils.isRetryable(error)) {
                                // Same arithmetic as the other branch: four timed retries, then
                                // the handler's trigger on the fifth failure.
                                if (++retryCount < 5 && retryEnabled) {
                                    return@Function Observable.timer(2500L, TimeUnit.MILLISECONDS)
                                }
                                val trigger = runCatching {
                                    // Reset so that each manual retry cycle starts again with four
                                    // timed attempts.
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(error))
                                return@Function Observable.fromPublisher(trigger)
                            }
                            Observable.error(error)
                        }, Int.MAX_VALUE)
                    }
                }
                .subscribeOn(Schedulers.io())
                .map(ResponseMapper(4))
                .map { details: MyReviewsEditCommentDetailsResponse -> details.toExtendedModel() }
                .doOnError { apiHandler.handleError(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ObservableTransformer<CustomerCommentResponse, CustomerCommentResponse> { observable ->
                    observable
                        .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                        .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                        .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                        .doOnTerminate { apiHandler.emitLoadingFinished(loadingType) }
                        .doOnDispose { apiHandler.emitLoadingFinished(loadingType) }
                })
        }
    }

    /**
     * Builds the edit-mode model. orderItemId comes from customerReviewDetail, and only
     * editCommentReviewResponse is filled in.
     */
    fun MyReviewsEditCommentDetailsResponse.toExtendedModel(): CustomerCommentResponse =
        CustomerCommentResponse(
            pageResources = this.pageResources,
            imageUploadSettings = this.imageUploadSettings,
            textboxMinChar = this.textboxMinChar,
            textboxMaxChar = this.textboxMaxChar,
            review = this.review,
            product = this.product,
            isEditReview = true,
            orderItemId = this.customerReviewDetail.orderItemId,
            editCommentReviewResponse = EditCommentReviewResponse(
                customerReviewDetail = this.customerReviewDetail,
                textboxLengthValidationMessage = this.textboxLengthValidationMessage
            )
        )

    /**
     * Builds the new-review model. orderItemId comes straight from the comment, and only
     * emptyCommentReviewResponse is set; editCommentReviewResponse keeps the constructor's
     * default.
     */
    fun OrderCustomerComment.toItemModel(): CustomerCommentResponse = CustomerCommentResponse(
        pageResources = pageResources,
        imageUploadSettings = imageUploadSettings,
        textboxMinChar = textboxMinChar,
        textboxMaxChar = textboxMaxChar,
        review = review,
        product = product,
        isEditReview = false,
        orderItemId = orderItemId,
        emptyCommentReviewResponse = EmptyCommentReviewResponse(
            hasOrderCommented = hasOrderCommented,
            selectedShowCustomerName = selectedShowCustomerName,
            canMakeReview = canMakeReview,
            errorResourceModel = errorResourceModel,
            customerVerify = customerVerify
        )
    )

    /**
     * reviewId alone decides the branch in execute. Both API calls take oid before cid.
     */
    data class Request(val oid: String, val cid: String, val reviewId: String)
}
