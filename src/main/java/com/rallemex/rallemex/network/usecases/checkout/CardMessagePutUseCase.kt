/*
 * Sends a card message for an order through the API and returns its success message on the main
 * thread. Connection failures are retried quietly a few times before the retry dialog is shown.
 * Loading state and errors are reported through the shared ApiHandler.
 */
package com.rallemex.rallemex.network.usecases.checkout

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.UseCase

class CardMessagePutUseCase constructor(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<CardMessagePutUseCase.Request, String>() {

    override fun execute(request: Request): Observable<String> {
        // Captured per call of execute and shared by every resubscription, so it counts
        // consecutive connection failures for this one request.
        var retryCount = 0
        return csApi.cardMessagePut(request)
            .retryWhen {
                it.flatMap { throwable ->
                    if (throwable.isNoConnectionError()) {
                        // Retry silently a few times, then let the user decide via the retry dialog
                        if (++retryCount < 5) {
                            Observable.timer(2000, TimeUnit.MILLISECONDS)
                        } else {
                            // If getting the debounced retry throws, the original connection error
                            // is emitted instead, which ends the stream.
                            runCatching {
                                // Reset so that after the user retries, the quiet retries start
                                // again from zero.
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(throwable)).toObservable()
                        }
                    } else {
                        // Any other error stops retrying at once and passes downstream.
                        Observable.error(throwable)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .map { it.successMessage }
            .observeOn(AndroidSchedulers.mainThread())
            .compose {
                // Loading finished can be emitted several times for one request, from next, error,
                // terminate and dispose.
                it.doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
                    .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doOnTerminate { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doOnDispose { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            }
            .compose {
                // The error is shown as ALERT_FAILED and still reaches the subscriber afterwards.
                it.doOnError { throwable ->
                    apiHandler.handleError(
                        throwable,
                        false,
                        customErrorMessageType = ErrorType.ALERT_FAILED,
                        overrideKey = ""
                    )
                }
            }
    }

    data class Request(
        val cardInfo: CardInfo,
        val orderToken: String,
        val customerToken: String,
        val isFromThanksPage: Boolean
    )

    data class CardInfo(
        val name: String,
        val message: String,
        val orderProductToken: String,
        val sendingReason: Int?
    )

    data class Response(val successMessage: String)
}
