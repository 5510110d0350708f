/*
 * Sends a withdrawal request through the API service and returns it as an observable. Retryable
 * failures are retried after a fixed delay, and later ones go to the handler's retry stream. The
 * response is mapped, errors are reported to the handler, and the main loading state is shown
 * while it runs. The untyped execute casts its input and passes it to the typed one.
 */
package com.rallemex.rallemex.network.usecases.wallet
import com.rallemex.corev2.transformers.observableLoader

import java.util.concurrent.TimeUnit

import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import app.model6.PostWithdrawResponse
import app.model6.WithDrawRequest
import app.apihandler.RetryUtils

class WalletPostWithDrawUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Any, PostWithdrawResponse>() {

    override fun execute(params: Any): Observable<PostWithdrawResponse> {
        // A params value that is not a WithDrawRequest throws ClassCastException here.
        return execute(params as WithDrawRequest)
    }

    fun execute(request: WithDrawRequest): Observable<PostWithdrawResponse> {
        // The counter belongs to this one observable, so its resubscriptions share it.
        var retryCount = 0
        return csApi.postWithdraw(request)
            .retryWhen { errors ->
                errors.flatMap { throwable ->
                    // Retryable errors are retried up to 5 times, then handed to the handler's retry stream
                    if (RetryUtils.isRetryableError(throwable)) {
                        retryCount++
                        if (retryCount < 5) {
                            // The timer's emission makes retryWhen resubscribe 2.5 seconds later.
                            // This happens for counts one to four, and the fifth retryable error
                            // takes the else branch.
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // The reset lets a later run of retryable errors use the timed retries
                            // again.
                            retryCount = 0
                            // If getDebouncedRetry throws, the original error is emitted instead.
                            runCatching { apiHandler.getDebouncedRetry() }
                                .getOrElse { Flowable.error(throwable) }
                                .toObservable()
                        }
                    } else {
                        // Non-retryable errors end the stream at once and reach doOnError.
                        Observable.error(throwable)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper<PostWithdrawResponse>(4))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable -> apiHandler.handleError(throwable) }
            .compose(
                observableLoader(
                    apiHandler, type = LoadingState.Type.MAIN
                )

            )
    }
}
