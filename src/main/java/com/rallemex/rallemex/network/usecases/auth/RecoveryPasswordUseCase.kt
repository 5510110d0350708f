/*
 * Sends a password-recovery request, retries retryable failures with growing delays before handing
 * off to the API handler's shared retry, and maps the raw result. It then runs network work on an
 * IO thread and delivers results on the main thread, reporting errors and loading state through
 * the handler. A response carrying auth triggers the post-login sync before the response is
 * emitted.
 */
package com.rallemex.rallemex.network.usecases.auth

import app.apihandler.withLoadingState
import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.model6.RecoverPasswordRequest
import app.model6.RecoverPasswordResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RecoveryPasswordUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val syncUserBasedInformationUseCase: PostLoginUseCase,
) : AbstractSubscriber<RecoverPasswordRequest, RecoverPasswordResponse>() {

    override fun execute(request: RecoverPasswordRequest): Observable<RecoverPasswordResponse> {

        // Captured per execute call, so every resubscription of this chain shares one count; a
        // success does not reset it.
        var retryCount = 0
        return csApi.recoverPassword(request).toObservable()
            // Retryable errors are retried up to 5 times, then the handler's shared retry decides
            .retryWhen { errors ->
                errors.flatMap { error ->
                    val r = RetryUtils.isRetryableError(error)
                    if (r) {
                        retryCount += 1
                        if (retryCount < 5 && true) {
                            // Delay grows linearly: the 1st to 4th retryable errors wait 1000,
                            // 2000, 3000 and 4000 ms.
                            Observable.timer(1000L*retryCount, TimeUnit.MILLISECONDS)
                        } else {
                            // On the 5th retryable error the count resets, so a later round starts
                            // again at 1 s; if getDebouncedRetry throws, the original error is
                            // emitted instead.
                            runCatching {
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(error)).toObservable()
                        }
                    } else {
                        // Non-retryable errors end retrying at once.
                        Observable.error(error)
                    }

                }
            }
            .map(ResponseMapper<RecoverPasswordResponse>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { apiHandler.handleError(it) }
            .withLoadingState(apiHandler, LoadingState.Type.MAIN)
            // When a token came back, sync the user's data first and then pass the response on unchanged
            .concatMap { mapResponse(this, it) }

    }

    companion object {
        fun mapResponse(useCase: RecoveryPasswordUseCase, it: RecoverPasswordResponse): Observable<RecoverPasswordResponse> =
                if (it.auth != null) {
                    // Each value the sync emits is replaced by the original response.
                    useCase.syncUserBasedInformationUseCase.execute(
                        PostLoginUseCase.Request(it.auth!!.token, PostLoginUseCase.Event(false))
                    ).map { _ -> it }
                } else {
                    Observable.just(it)
                }
    }
}
