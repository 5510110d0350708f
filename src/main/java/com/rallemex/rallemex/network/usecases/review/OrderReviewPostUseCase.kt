/*
 * Posts a customer's review of an order and returns the server's reply on the main thread. An
 * empty review id means the review is created; otherwise the existing review is updated. execute
 * sends the request, retries failures that RetryUtils marks as retryable after a fixed delay, and
 * then hands them to the ApiHandler's debounced retry. It maps the response through ResponseMapper
 * and, for updates, copies the review id into the result. The same ApiHandler receives errors and
 * loading start and finish events, and the attempt counter is shared by every resubscription
 * within one execute call.
 */
package com.rallemex.rallemex.network.usecases.review

import java.util.concurrent.TimeUnit

import android.os.Parcelable
import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import kotlinx.parcelize.Parcelize
import mapper.ResponseMapper
import app.model6.AvailableReminderItem
import app.model6.ComplaintPopup
import app.model6.Review
import app.apihandler.RetryUtils
import segment.SegmentReviewModel

class OrderReviewPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<OrderReviewPostUseCase.Request, OrderReviewPostUseCase.Result>() {

    data class Image(@Json(name = "imagePath") val imagePath: String)

    data class Request(
        @Json(name = "rating") val rating: Int,
        @Json(name = "comment") val comment: String?,
        @Json(name = "isShowCustomerName") val isShowCustomerName: Boolean,
        @Json(name = "images") var images: List<Image>? = emptyList(),
        @Transient val oid: String = "",
        @Transient val cid: String = "",
        @Transient val reviewId: String = ""
    )

    data class Result(
        @Json(name = "resources") val resources: Message,
        @Json(name = "segment") val segment: SegmentReviewModel?,
        @Json(name = "review") val review: Review? = null,
        @Json(name = "product") val product: Product? = null,
        @Json(name = "availableReminderItem") val availableReminderItem: AvailableReminderItem? = null,
        @Json(name = "reviewId") val reviewId: String? = null,
        @Json(name = "complaintPopup") val complaintPopup: ComplaintPopup? = null
    )

    data class Message(@Json(name = "title") val title: String, @Json(name = "description") val description: String)

    @Parcelize
    data class Product(
        @Json(name = "imagePath") val imagePath: String,
        @Json(name = "link") val link: String,
        @Json(name = "name") val name: String,
        @Json(name = "deliveryDate") val deliveryDate: String,
        @Json(name = "customerIdHashed") val customerIdHashed: String,
        @Json(name = "orderIdHashed") val orderIdHashed: String
    ) : Parcelable

    override fun execute(request: Request): Observable<Result> {
        // For example, a request built without a reviewId keeps the default and goes to
        // createOrderReview.
        val upstream = if (request.reviewId.isEmpty()) {
            csApi.createOrderReview(request.oid, request.cid, request)
        } else {
            csApi.updateOrderReview(request.oid, request.cid, request.reviewId, request)
        }

        // Captured and changed by the retryWhen lambda, so the count belongs to this one execute
        // call and survives each resubscription.
        var attempts = 0
        val results = upstream
            .compose(ObservableTransformer<ApiResponse<Result>, ApiResponse<Result>> { observable ->
                observable.retryWhen { errors ->
                    errors.flatMap<Any>({ error ->
                        // Retryable errors are retried up to five times, then passed to the handler's retry flow
                        if (RetryUtils.shouldRetry(error)) {
                            // The counter is incremented before the test, so the first four
                            // retryable errors each wait 2500 ms, and the fifth reaches the
                            // handler branch.
                            if (++attempts < 5) {
                                Observable.timer(2500L, TimeUnit.MILLISECONDS)
                            } else {
                                val retry = runCatching {
                                    // Resetting before asking the handler means that once its
                                    // retry fires, a new round of timed attempts starts from zero.
                                    attempts = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(error))
                                Observable.fromPublisher(retry as Flowable<Any>)
                            }
                        } else {
                            // Non-retryable errors skip all waiting and go straight to the
                            // doOnError below.
                            Observable.error(error)
                        }
                    }, Integer.MAX_VALUE)
                }
            })
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))

        // An update reports back the id of the review it edited
        val withReviewId = if (request.reviewId.isEmpty()) {
            results
        } else {
            results.map { applyReviewId(request, it) }
        }

        // doOnError sits before observeOn, so handleError sees the error before the switch to the
        // main thread; the loading callbacks come after it, so they run on the main thread.
        return withReviewId
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(withLoadingState(LoadingState.Type.MAIN))
    }

    private fun withLoadingState(type: LoadingState.Type): ObservableTransformer<Result, Result> {
        // Finish is sent on the first result and again on termination or disposal, so one call can
        // report it more than once.
        return ObservableTransformer { observable ->
            observable
                .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                .doOnNext { apiHandler.emitLoadingFinished(type) }
                .doOnError { apiHandler.emitLoadingFinished(type) }
                .doFinally { apiHandler.emitLoadingFinished(type) }
        }
    }

    companion object {
        /** An update reports back the id of the review it edited. */
        fun applyReviewId(request: Request, result: Result): Result = result.copy(reviewId = request.reviewId)
    }
}
