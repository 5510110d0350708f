/*
 * Fetches the review tags and per-rating counts for an id, filtered by ratings and tag ids, and
 * returns them as an Observable. execute wraps the API call in a retry policy that first retries
 * after fixed delays and then waits for the ApiHandler's retry signal. It then unwraps the
 * response data on the IO scheduler, reports final errors to the handler, and delivers results on
 * the main thread while emitting loading start and finish events. Tag and Rate adapt the parsed
 * JSON to BaseMetric.
 */
package com.rallemex.rallemex.network.usecases.review

import java.util.concurrent.TimeUnit

import api.ApiService
import app.base.BaseMetric
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import app.core.AbstractSubscriber
import app.apihandler.RetryUtils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReviewTagsUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ReviewTagsUseCase.Request, ReviewTagsUseCase.Response>() {

    override fun execute(request: Request): Observable<Response> {
        // The arguments are passed as id, ratings, tagIds, which is not the order they are
        // declared in Request.
        val apiCall = csApi.getReviewTags(request.id, request.ratings, request.tagIds)
        // This counter is captured by the retryWhen lambda, so it lives across every
        // resubscription of this one call.
        var retryCount = 0
        val loadingType = LoadingState.Type.MAIN

        // Because the loading hooks come after observeOn, they run on the main thread. Finish is
        // emitted on the first item and again on termination or disposal, so the handler can
        // receive it more than once per call.
        return apiCall
            .compose { upstream ->
                upstream.retryWhen { errors ->
                    errors.flatMap { error ->
                        if (RetryUtils.isRetryableError(error)) {
                            // Retries on its own up to 5 times, then waits for the handler's retry signal
                            if (++retryCount < 5) {
                                // With the pre-increment, the first four retryable errors each
                                // wait 2.5 s before resubscribing, and the fifth one goes to the
                                // handler branch.
                                Observable.timer(2500L, TimeUnit.MILLISECONDS)
                            } else {
                                // The count is reset before asking the handler, so each
                                // handler-driven retry starts a new run of timed retries. If
                                // getDebouncedRetry throws, the original error is emitted instead,
                                // which ends the stream.
                                val retrySignal = runCatching {
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(error))
                                Observable.fromPublisher(retrySignal)
                            }
                        } else {
                            // Non-retryable errors pass straight through, so only these and errors
                            // from the handler's signal reach handleError below.
                            Observable.error(error)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .compose { upstream ->
                upstream
                    .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                    .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnTerminate { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnDispose { apiHandler.emitLoadingFinished(loadingType) }
            }
    }

    data class Request(
        val id: Int,
        val tagIds: List<String> = emptyList(),
        val ratings: List<Int> = emptyList()
    )

    /**
     * The fields are private and read only through the getters, with the JSON key names fixed by
     * the annotations.
     */
    data class Response(
        @field:Json(name = "tags") private val tags: List<Tag>,
        @field:Json(name = "selectedTagRatings") private val selectedTagRatings: List<Rate>,
        @field:Json(name = "reviewCountText") private val reviewCountText: String
    ) {
        fun getReviewCount(): String = reviewCountText
        fun getSelectedRatings(): List<Rate> = selectedTagRatings
        fun getTagList(): List<Tag> = tags
    }

    /**
     * The JvmName renames the property's getter so it does not clash with the getCount override.
     */
    data class Tag(@field:Json(name = "id") val id: String,
                   @field:Json(name = "name") val name: String,
                   @field:Json(name = "count") @get:JvmName("countValue") val count: Int,
                   @field:Json(name = "selected") val selected: Boolean,
                   @field:Json(name = "iconType") val iconType: Int): BaseMetric(0) {
        // Tags are keyed by the hash of their id
        fun getItemId(): Int = id.hashCode()

        override fun getCount(): Int = count

        override fun isEnabled(): Boolean = selected

        override fun getLabel(): String = name
    }

    data class Rate(@field:Json(name = "rating") val rating: Int,
                    @field:Json(name = "count") @get:JvmName("countValue") val count: Int,
                    @field:Json(name = "selected") val selected: Boolean): BaseMetric(0) {
        /**
         * The rating value itself serves as the item id.
         */
        fun getItemId(): Int = rating

        override fun getCount(): Int = count

        override fun isEnabled(): Boolean = selected

        /**
         * The label shows the count as text, not the rating.
         */
        override fun getLabel(): String = count.toString()
    }
}
