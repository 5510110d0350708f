/*
 * Fetches a wallet payment by id, retries retryable failures, unwraps the response data, and
 * reports errors and loading state to an ApiHandler. The request runs on the io scheduler and
 * later callbacks run on the Android main thread. Loading finished is emitted on next, error,
 * terminate and dispose, so one call can emit it more than once.
 */
package com.rallemex.rallemex.network.usecases.wallet

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.apihandler.isRetryable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import model.WalletShowPaymentResponse
import usecase.ObservableUseCase
import java.util.concurrent.TimeUnit

class WalletShowPaymentGetUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
): ObservableUseCase<Int, WalletShowPaymentResponse>(){
    override fun execute(id: Int): Observable<WalletShowPaymentResponse> {
        // The retryWhen lambda captures this counter, so it counts failures across resubscriptions
        // of one execute call.
        var retryCount = 0

        return csApi.getWalletShowPayment(id)
            .retryWhen { errors ->
                errors.flatMap<Any> {
                    // Non-retryable errors pass through unchanged and end the stream.
                    return@flatMap if (!it.isRetryable()) Observable.error(it)
                    else {
                        // Failures one to four each wait 1000 ms, and the fifth goes to the
                        // handler branch.
                        retryCount++
                        val isConnected = true
                        // Retry after a delay up to five times, then fall back to the handler's retry flow.
                        if (retryCount < 5 && isConnected) Observable.timer(
                            1000,
                            TimeUnit.MILLISECONDS
                        ) else {
                            // If getDebouncedRetry throws, the original error is emitted instead.
                            val flowable = runCatching {
                                // The counter resets before the handler is asked, so later
                                // failures get timed retries again.
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(it))
                            // Each item the handler's Flowable emits resubscribes to the request.
                            ObservableFromPublisher(flowable)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .map { apiResponse: ApiResponse<WalletShowPaymentResponse> -> apiResponse.data }
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
            .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnTerminate { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnDispose { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
    }
}
