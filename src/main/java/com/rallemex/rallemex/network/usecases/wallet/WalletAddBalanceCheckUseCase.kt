/*
 * Wraps one balance-check call for a wallet top-up order in an Observable that retries transient
 * failures, reports errors to the ApiHandler and emits matching loading start and finish events.
 * The request runs on the io scheduler, and the response data is cast and delivered on the main
 * thread.
 */
package com.rallemex.rallemex.network.usecases.wallet

import java.util.concurrent.TimeUnit

import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model6.BalanceCheckResponse
import app.apihandler.isRetryableError

class WalletAddBalanceCheckUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<WalletAddBalanceCheckUseCase.Request, BalanceCheckResponse>() {

    /**
     * Carries only the order token passed to checkAddBalance.
     */
    data class Request(val orderToken: String)

    override fun execute(request: Request): Observable<BalanceCheckResponse> {
        /**
         * One counter is shared by every error of a single execute call.
         */
        var retryAttempts = 0
        val canRetry = true
        val type = LoadingState.Type.MAIN

        return csApi.checkAddBalance(request.orderToken)
            .retryWhen { attempt ->
                // Retryable errors are retried up to 5 times, then handed to the handler's retry flow
                attempt.flatMap({ error ->
                    if (error.isRetryableError()) {
                        retryAttempts++
                        if (retryAttempts < 5 && canRetry) {
                            // Errors one to four each wait 2500 ms and resubscribe, while the
                            // fifth falls through to the handler.
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // Resets the count so later errors get four more timed retries; if
                            // getDebouncedRetry throws, the original error is emitted instead.
                            kotlin.runCatching { retryAttempts = 0; apiHandler.getDebouncedRetry() }.getOrElse { Flowable.error(error) }.toObservable()
                        }
                    } else Observable.error<ApiResponse<*>>(error)
                }, Int.MAX_VALUE)
            }
            .subscribeOn(Schedulers.io())
            .map { it.data as BalanceCheckResponse }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { apiHandler.handleError(it) }
            .compose { observable ->
                observable
                    .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                    .doOnTerminate { apiHandler.emitLoadingFinished(type) }
                    .doOnDispose { apiHandler.emitLoadingFinished(type) }
            }
    }
}
