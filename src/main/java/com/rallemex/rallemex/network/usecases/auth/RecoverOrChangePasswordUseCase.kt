/*
 * Sends a password change or recovery request and turns its response into a Result holding only
 * the success message. execute picks the underlying call from the PasswordRequest variant, then
 * wraps it in a retry policy, runs it on the IO scheduler and delivers on the Android main thread.
 * The ApiHandler receives every error that reaches the end of the chain, along with the loading
 * start and finish signals for the MAIN indicator.
 */
package com.rallemex.rallemex.network.usecases.auth

import java.util.concurrent.TimeUnit

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import app.model6.ChangePasswordModel
import app.model6.RecoverPasswordRequest
import app.model6.RecoverPasswordResponse
import app.apihandler.RetryUtils

class RecoverOrChangePasswordUseCase(
    private val apiHandler: ApiHandler,
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val recoveryPasswordUseCase: RecoveryPasswordUseCase,
) : AbstractSubscriber<RecoverOrChangePasswordUseCase.PasswordRequest, RecoverOrChangePasswordUseCase.Result>() {

    override fun execute(params: PasswordRequest): Observable<Result> {
        // Both branches must emit RecoverPasswordResponse, since the result is mapped through
        // toPasswordResult below.
        val call = when (params) {
            is PasswordRequest.ChangePassword -> changePasswordUseCase.changePassword(params.request)
            is PasswordRequest.RecoverPassword -> recoveryPasswordUseCase.execute(params.request)
        }

        var retryCount = 0
        val maxRetries = 5
        val retryEnabled = true
        // Retryable errors are retried up to maxRetries times, then the handler's retry stream takes over
        return call.compose { observable ->
            observable.retryWhen { errors ->
                errors.flatMap({ throwable ->
                    if (RetryUtils.isRetryableError(throwable)) {
                        // Because of the pre-increment, retryable errors one to four each wait 2.5
                        // seconds and resubscribe, and the fifth retryable error hands over to the
                        // ApiHandler.
                        if (++retryCount < maxRetries && retryEnabled) {
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // The counter is reset so a retry triggered by the handler starts a
                            // fresh cycle of timed retries; if getDebouncedRetry throws, the
                            // original error ends the stream instead.
                            val flowable = kotlin.runCatching {
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(throwable))
                            Observable.fromPublisher(flowable)
                        }
                    } else {
                        // Non-retryable errors pass straight through without any retry.
                        Observable.error(throwable)
                    }
                }, Int.MAX_VALUE)
            }
        }.subscribeOn(Schedulers.io())
            .map { toPasswordResult(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                apiHandler.handleError(it)
            }.compose { observable ->
                observable.doOnSubscribe {
                    apiHandler.emitLoadingStarted(LoadingState.Type.MAIN)
                }.doOnNext {
                    // Finished is signalled on the result, on error, and again on completion or
                    // disposal.
                    apiHandler.emitLoadingFinished(LoadingState.Type.MAIN)
                }.doOnError {
                    apiHandler.emitLoadingFinished(LoadingState.Type.MAIN)
                }.doFinally {
                    apiHandler.emitLoadingFinished(LoadingState.Type.MAIN)
                }
            }
    }

    data class Result(
        val successMessage: String,
    )

    /**
     * Sealed, so the when in execute covers every variant without an else branch.
     */
    sealed class PasswordRequest {
        data class ChangePassword(val request: ChangePasswordModel) : PasswordRequest()
        data class RecoverPassword(val request: RecoverPasswordRequest) : PasswordRequest()
    }

    companion object {
        fun toPasswordResult(response: RecoverPasswordResponse) = Result(
            successMessage = response.successMessage
        )
    }
}
