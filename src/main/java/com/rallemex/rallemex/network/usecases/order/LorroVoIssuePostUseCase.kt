/*
 * Sends a create-issue request through the API service and retries failures that count as
 * retryable. The first few retries wait a fixed delay, and later ones wait on the handler's shared
 * retry stream. Responses pass through ResponseMapper, errors are reported to the handler, and the
 * loading state is signalled on the main thread around each subscription.
 */
package com.rallemex.rallemex.network.usecases.order

import java.util.concurrent.TimeUnit

import api.ApiService
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.model6.CreateLorroVoIssueRequest
import app.model6.CreateLorroVoIssueResponse
import app.apihandler.isRetryableError
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class LorroVoIssuePostUseCase(
    private val csApi: ApiService,
    private val  apiHandler: ApiHandler,
) : AbstractSubscriber<CreateLorroVoIssueRequest, CreateLorroVoIssueResponse>() {

    /**
     * Each call to execute gets its own retry counter, because the counter is a local captured by
     * the lambdas.
     */
    override fun execute(request: CreateLorroVoIssueRequest): Observable<CreateLorroVoIssueResponse> {
        // Shared by every retry of this call; reset once the retry limit is reached
        var retryCount = 0
        return csApi.createLorroVoIssue(request)
            .retryWhen { throwables ->
                throwables.flatMap { throwable ->
                    if (!throwable.isRetryableError()) {
                        // Errors that are not retryable end the retry loop and reach the
                        // subscriber unchanged.
                        Observable.error<Any>(throwable)
                    } else {
                        retryCount++
                        if (retryCount < 5) {
                            // Retryable failures one through four each wait 2.5 seconds before
                            // resubscribing, and the fifth one falls through to the else branch.
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // Falls back to the handler's retry stream, or the original error if it cannot be obtained
                            Observable.fromPublisher(
                                runCatching {
                                    // Resetting the counter here means that once the handler's
                                    // retry fires, the next failures start a fresh run of four
                                    // timed retries.
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(throwable))
                            )
                        }
                    }
                }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map(ResponseMapper(4))
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose<CreateLorroVoIssueResponse> { observable ->
                val type = LoadingState.Type.MAIN
                // Loading-finished can be emitted by several callbacks, and doFinally also covers
                // disposal before any item or error arrives.
                observable
                    .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                    .doOnNext { apiHandler.emitLoadingFinished(type) }
                    .doOnError { apiHandler.emitLoadingFinished(type) }
                    .doFinally { apiHandler.emitLoadingFinished(type) }
            }
    }

}
