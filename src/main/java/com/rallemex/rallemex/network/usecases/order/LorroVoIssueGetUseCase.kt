/*
 * Calls the checkLorroVoIssue endpoint with two fields from the request, retries retryable
 * failures, and returns the response's data. Errors go to ApiHandler.handleError before the switch
 * to the main thread. The loading-start event fires at subscription, and the loading-finished
 * events are delivered on the main thread.
 */
package com.rallemex.rallemex.network.usecases.order

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.CheckLorroVoIssueRequest
import app.model6.CheckLorroVoIssueResponse
import app.apihandler.RetryUtils
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LorroVoIssueGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Any?, CheckLorroVoIssueResponse>() {

    /**
     * The request must be a CheckLorroVoIssueRequest; null or any other type fails this cast
     * before any network call is made.
     */
    override fun buildUseCaseObservable(request: Any?): Observable<CheckLorroVoIssueResponse> {
        return execute(request as CheckLorroVoIssueRequest)
    }

    fun execute(
        request: CheckLorroVoIssueRequest
    ): Observable<CheckLorroVoIssueResponse> {
        // The retry lambda captures this counter, so it spans every resubscription of the one
        // Observable that is returned.
        var retryCount = 0
        val retryEnabled = true
        val type = LoadingState.Type.MAIN

        return csApi
            .checkLorroVoIssue(request.orderItemTokenValue, request.buttonTypeValue)
            // Retryable errors are retried after a delay; once the attempts run out,
            // the ApiHandler gets a chance to recover before the error is passed on.
            .retryWhen { errors ->
                errors.flatMap<Any>({ throwable ->
                    if (RetryUtils.isRetryable(throwable)) {
                        // The count is incremented first, so failures one to four each wait one
                        // second and resubscribe, while the fifth goes to the ApiHandler branch.
                        if (++retryCount < 5 && retryEnabled) {
                            Observable.timer(1000L, TimeUnit.MILLISECONDS)
                        } else {
                            val recovered = runCatching {
                                // Reset so that, if the debounced retry resubscribes, later
                                // failures again get four delayed retries.
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }
                            val fallback: Flowable<out Any> = Flowable.error(throwable)
                            // If getDebouncedRetry throws, the original error is emitted instead,
                            // which ends the stream.
                            val flowable: Flowable<out Any> = recovered.getOrDefault(fallback)
                            Observable.fromPublisher<Any>(flowable)
                        }
                    } else {
                        // Errors that are not retryable end the stream at once, with no delay.
                        Observable.error<Any>(throwable)
                    }
                }, Int.MAX_VALUE)
            }
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .doOnError { throwable ->
                apiHandler.handleError(throwable)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                apiHandler.emitLoadingStarted(type)
            }
            .doOnNext {
                apiHandler.emitLoadingFinished(type)
            }
            .doOnError {
                apiHandler.emitLoadingFinished(type)
            }
            .doOnComplete {
                apiHandler.emitLoadingFinished(type)
            }
    }
}
