/*
 * Sends a card-registration update for an order and returns the mapped response as an Observable.
 * The execute method builds the chain: the raw API call goes through RetryTransformer, is mapped
 * from ApiResponse to Response, reports errors to ApiHandler, and moves to the main thread.
 * LoadingTransformer then reports loading start and finish for the MAIN type. A per-call
 * Ref.IntRef counter is shared across resubscriptions of the retry logic.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment

import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.apihandler.RetryUtils

/**
 * Use case for updating card registration
 *
 * Handles API communication with retry logic and error handling
 */
class UpdateCardRegistrationPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<UpdateCardRegistrationPostUseCase.Request, UpdateCardRegistrationPostUseCase.Response>() {

    /**
     * Execute the use case with the given request
     *
     * @param requestParams The request parameters
     * @return Observable of the response
     */
    override fun execute(requestParams: Request): Observable<Response> {
        val shouldRetry = true
        // Created fresh on each execute, so every call starts counting retries from zero, but the
        // count survives the resubscriptions made by retryWhen.
        val retryCount = Ref.IntRef()

        // Retry wraps the raw ApiResponse before mapping, so only API failures are retried.
        // doOnError sits before observeOn, so handleError runs off the main thread.
        return csApi.updateCardRegistration(requestParams)
            .compose(RetryTransformer(retryCount, shouldRetry, apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper<Response>(4))
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    /**
     * Request data class for card registration
     */
    data class Request(
        @field:Json(name = "orderToken") var orderToken: String,
        @field:Json(name = "isAccepted") var isAccepted: Boolean,
        @field:Json(name = "savedCardId") var savedCardId: Int,
    )

    /**
     * Response data class for card registration
     */
    data class Response(
        @field:Json(name = "orderToken") var orderToken: String,
        @field:Json(name = "successMessage") var successMessage: String,
        @field:Json(name = "isRegistered") val isRegistered: Boolean,
    )

    /**
     * Transformer for handling loading state
     */
    private class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type,
    ) : ObservableTransformer<Response, Response> {
        /**
         * Loading finish can be emitted more than once per request: on success both doOnNext and
         * doOnTerminate fire, and on error both doOnError and doOnTerminate fire.
         */
        override fun apply(upstream: Observable<Response>): ObservableSource<Response> =
            upstream
                .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                .doOnNext { apiHandler.emitLoadingFinished(type) }
                .doOnError { apiHandler.emitLoadingFinished(type) }
                .doOnTerminate { apiHandler.emitLoadingFinished(type) }
                .doOnDispose { apiHandler.emitLoadingFinished(type) }
    }

    /**
     * Transformer for handling retries
     */
    private class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler,
    ) : ObservableTransformer<ApiResponse<Response>, ApiResponse<Response>> {
        // Retryable errors are retried up to 5 times, after that the handler's retry stream decides
        override fun apply(upstream: Observable<ApiResponse<Response>>): ObservableSource<ApiResponse<Response>> =
            upstream.retryWhen { flowable: Observable<Throwable> ->
                flowable.flatMap { throwable ->
                    if (RetryUtils.isRetryableError(throwable)) {
                        // The pre-increment counts this error first. Errors 1 to 4 make the count
                        // 1 to 4 and resubscribe after the delay. The fifth makes it 5 and falls
                        // to the handler branch.
                        if (++retryCount.element < 5 && shouldRetry) {
                            Observable.timer(RetryUtils.RETRY_DELAY, TimeUnit.MILLISECONDS)
                        } else {
                            runCatching {
                                // Resetting before handing off means that if the handler's stream
                                // triggers a resubscription, the next failures again get delayed
                                // retries.
                                retryCount.element = 0
                                // If getting the handler's stream throws, the original error is
                                // emitted instead and ends the chain.
                                apiHandler.getDebouncedRetry()
                            }.getOrElse { Flowable.error(throwable) }.toObservable()
                        }
                    } else {
                        // Ending the notification stream with this error ends the chain with it,
                        // with no retry.
                        Observable.error<Any>(throwable)
                    }
                }
            }
    }
}
