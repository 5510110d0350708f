/*
 * Sends a customer rating through `insertCustomerRating` and reduces the response to its
 * `successMessage` string. Retryable errors wait 2.5 seconds before resubscribing, until the retry
 * budget runs out, when resubscription waits on the api handler's debounced retry instead. The
 * call runs on the io scheduler, results come back on the Android main thread, and the final error
 * goes to `handleError`. MAIN loading events bracket the subscription.
 */
package com.rallemex.rallemex.network.usecases.dalvevo

import java.util.concurrent.TimeUnit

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
import io.reactivex.schedulers.Schedulers
import app.model6.InsertRatingResponse
import app.apihandler.isRetryableError

class CustomerInsertRatingUseCase
    constructor(
        private val csApi: ApiService,
        private val apiHandler: ApiHandler
    ) : AbstractSubscriber<CustomerInsertRatingUseCase.Request, String>() {

        override fun execute(request: Request): Observable<String> {
            // Local to each `execute` call, so the count is shared across every resubscription of
            // this one chain but not between requests.
            var retryCount = 0
            return csApi.insertCustomerRating(request)
                .compose(
                    ObservableTransformer<ApiResponse<InsertRatingResponse>, ApiResponse<InsertRatingResponse>> { observable ->
                        // Retries retryable errors up to five times, then defers to the api handler
                        observable.retryWhen { errors ->
                            errors.flatMap<Any>({ error ->
                                if (error.isRetryableError()) {
                                    // Errors one to four take the timer path, because the counter
                                    // reaches 1, 2, 3 and 4. The fifth error reaches 5 and goes to
                                    // the handler.
                                    if (++retryCount < 5) {
                                        Observable.timer(2500L, TimeUnit.MILLISECONDS)
                                    } else {
                                        val trigger = runCatching {
                                            // Reset before asking the handler, so after a
                                            // handler-driven retry the request again gets four
                                            // timed retries.
                                            retryCount = 0
                                            // If this call throws, `runCatching` falls back to
                                            // re-emitting the original error, which ends the
                                            // chain.
                                            apiHandler.getDebouncedRetry()
                                        }.getOrDefault(Flowable.error<Any>(error))
                                        Observable.fromPublisher(trigger)
                                    }
                                } else {
                                    // Non-retryable errors end the retries at once and reach
                                    // `doOnError` below.
                                    Observable.error(error)
                                }
                            }, Int.MAX_VALUE)
                        }
                    }
                )
                .subscribeOn(Schedulers.io())
                .map { response -> requireNotNull(response.data) }
                .map { it.successMessage }
                .doOnError { error ->
                    apiHandler.handleError(error)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(
                    ObservableTransformer<String, String> { observable ->
                        // Shows the loading indicator on subscribe and hides it once the request settles
                        val loadingType = LoadingState.Type.MAIN
                        // On success, both `doOnNext` and `doFinally` fire, so listeners can
                        // receive loading-finished more than once.
                        observable
                            .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                            .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                            .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                            .doFinally { apiHandler.emitLoadingFinished(loadingType) }
                    }
                )
        }

        // Request body passed straight to `insertCustomerRating`.
        data class Request(
            @field:Json(name = "rating") val rating: Int?,
            @field:Json(name = "chatId") val chatId: String?,
            @field:Json(name = "comment") val comment: String?
        )
    }
