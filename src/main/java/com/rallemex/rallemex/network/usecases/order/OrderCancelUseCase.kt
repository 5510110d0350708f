/*
 * Cancels an order through the API, retrying connection failures and reporting errors and loading
 * state through ApiHandler. Each connection failure waits two seconds and resubscribes; on the
 * fifth, ApiHandler's debounced retry decides whether to try again. The call runs on the io
 * scheduler, apiResult unwraps the response, and downstream callbacks arrive on the main thread.
 */
package com.rallemex.rallemex.network.usecases.order

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError
import com.seltavel.codex.models.order.CancelOrderRequest
import com.seltavel.codex.models.order.PostCancelOrderResponse
import unnamed.UseCase
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class OrderCancelUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<CancelOrderRequest, PostCancelOrderResponse>() {
    override fun execute(request: CancelOrderRequest): Observable<PostCancelOrderResponse> {
        val autoRetry = true
        // Lives for one execute call and is shared by every resubscription of the returned stream.
        var retryCount = 0
        return csApi.cancelOrderPost(request)
            // Connection errors are retried automatically a few times, then the user is asked via the retry dialog
            .retryWhen {
                it.flatMap { error ->
                    if (error.isNoConnectionError()) {
                        // For example, failures one to four each wait and retry, and the fifth
                        // reaches the else branch.
                        retryCount++
                        if (retryCount < 5 && autoRetry) {
                            Observable.timer(2L, TimeUnit.SECONDS)
                        } else {
                            runCatching {
                                // Reset so that, after a retry from the handler, five more
                                // automatic attempts are allowed.
                                retryCount = 0
                                // Each emission resubscribes the request; if this throws, the
                                // original error ends the stream.
                                apiHandler.getDebouncedRetry()
                            }.getOrElse { Flowable.error(error) }.toObservable()
                        }
                    } else {
                        // Errors other than connection failures end the stream without a retry.
                        Observable.error<Throwable>(error)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error -> apiHandler.handleError(error, false, customErrorMessageType = ErrorType.ALERT_FAILED, overrideKey = "") }
            .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
            .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnTerminate { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnDispose { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }

    }
}
