/*
 * Registers a payment card with the backend and turns the reply into either a 3-D Secure redirect
 * result or a confirmed registration. execute sends the request through registerCard, retries
 * retryable failures, unwraps the response data and passes it to handleResponse. handleResponse
 * either stops at the redirect data or chains into the injected CheckRegisterCardGetUseCase.
 * Errors go to the ApiHandler before results move to the main thread with the MAIN loading state.
 */
package com.rallemex.rallemex.network.usecases.storedcards

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.CheckRegisterCardResponse
import app.model6.PayResponse
import app.apihandler.withLoadingState
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SaveCardPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val checkRegisterCardGetUseCase: CheckRegisterCardGetUseCase
) : AbstractSubscriber<SaveCardPostUseCase.Request, SaveCardPostUseCase.SaveCardResult>() {

    companion object {
        /**
         * Because the count is incremented before the comparison, with 5 the first four retryable
         * errors each wait RETRY_DELAY ms. The fifth goes to the handler's debounced retry and
         * resets the count, so another four delayed retries can follow.
         */
        private const val MAX_SK = 5

        /** A 3-D Secure card stops at its redirect data; any other card is confirmed by the registration check. */
        fun handleResponse(useCase: SaveCardPostUseCase, payResponse: PayResponse): Observable<SaveCardResult> =
                if (payResponse.threeDsRequired) {
                    Observable.just(
                        SaveCardResult.ThreeDsRequired(
                            payResponse.orderToken,
                            payResponse.externalPaymentIdetifier,
                            payResponse.content,
                            payResponse.redirectType
                        )
                    )
                } else {
                    val order = CheckRegisterCardGetUseCase.Request(
                        payResponse.orderToken,
                        payResponse.externalPaymentIdetifier
                    )
                    // Each value the check emits is wrapped in Success, and its errors pass
                    // through to execute's doOnError.
                    useCase.checkRegisterCardGetUseCase.execute(order).map { SaveCardResult.Success(it) }
                }
    }

    /**
     * cvv defaults to null when the caller does not supply one.
     */
    data class Request(
        @field:Json(name = "name") val name: String,
        @field:Json(name = "number") val number: String,
        @field:Json(name = "month") val month: String,
        @field:Json(name = "year") val year: String,
        @field:Json(name = "cvv") val cvv: String? = null
    )

    sealed class SaveCardResult {
        data class Success(val data: CheckRegisterCardResponse) : SaveCardResult()

        data class ThreeDsRequired(
            val orderToken: String,
            val externalPaymentIdentifier: String,
            val payContent: String,
            val redirectType: Int
        ) : SaveCardResult()
    }

    /**
     * The retry transformer wraps only the network call, so a failure in the registration check
     * chained by handleResponse is not retried, though doOnError still sees it.
     */
    override fun execute(request: Request): Observable<SaveCardResult> {
        return csApi.registerCard(request)
            .compose(object : ObservableTransformer<ApiResponse<PayResponse>, ApiResponse<PayResponse>> {
                override fun apply(upstream: Observable<ApiResponse<PayResponse>>): ObservableSource<ApiResponse<PayResponse>> {
                    // Retryable errors are retried after a delay; once the limit is reached the handler's retry decides
                    var runtimeCount = 0
                    // runtimeCount is created once per apply, so every resubscription that
                    // retryWhen triggers for this chain shares the same count.
                    return upstream.retryWhen { errorsFlowable ->
                        errorsFlowable.flatMap { throwable ->
                            if (!RetryUtils.isRetryableError(throwable)) {
                                // A non-retryable error ends the retry stream, so it reaches
                                // doOnError unchanged.
                                Observable.error(throwable)
                            } else if (++runtimeCount < MAX_SK) {
                                Observable.timer(
                                    RetryUtils.RETRY_DELAY,
                                    TimeUnit.MILLISECONDS
                                )
                            } else {
                                (try {
                                    // The count is reset before deferring to the handler, so
                                    // failures after the handler's retry start a fresh delayed
                                    // cycle.
                                    runtimeCount = 0
                                    apiHandler.getDebouncedRetry()
                                } catch (e: Throwable) {
                                    // If getDebouncedRetry throws, the original network error is
                                    // emitted instead of the handler's exception.
                                    Flowable.error(throwable)
                                }).toObservable()
                            }
                        }
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .map { response -> response.data }
            .flatMap { handleResponse(this, it) }
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .withLoadingState(apiHandler, LoadingState.Type.MAIN)
    }
}
