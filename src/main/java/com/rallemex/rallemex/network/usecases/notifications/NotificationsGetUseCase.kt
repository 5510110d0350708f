/*
 * Fetches a player's notifications from the API and maps the response into a Result whose list is
 * empty when none come back. Retryable errors are retried after a short delay a few times, after
 * which the handler's debounced retry decides when to resubscribe; other errors fail at once.
 * Requests run on the io scheduler, results arrive on the main thread, and the handler gets errors
 * and loading events.
 */
package com.rallemex.rallemex.network.usecases.notifications

import java.util.concurrent.TimeUnit

import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model6.Notification
import app.model6.NotificationsResponse
import app.core.AbstractSubscriber
import app.apihandler.RetryUtils

class NotificationsGetUseCase(
    csApi: ApiService,
    apiHandler: ApiHandler,
) : AbstractSubscriber<NotificationsGetUseCase.Request, NotificationsGetUseCase.Result>() {

    private val csApi =  csApi
    private val apiHandler: ApiHandler = apiHandler

    override fun execute(request: Request): Observable<Result> {
        // Local to each execute call, so the count is shared by every resubscription of one
        // returned stream but not across calls.
        var retryCount = 0
        val retryOnError = true
        val loadingType = LoadingState.Type.MAIN
        return csApi
            .getNotifications(request.playerId)
            .compose(ObservableTransformer<ApiResponse<NotificationsResponse>, ApiResponse<NotificationsResponse>> { observable ->
                observable.retryWhen { errors ->
                    errors.flatMap<Any> { error ->
                        if (RetryUtils.isRetryable(error)) {
                            // The counter rises before the check, so errors one to four get a 2500
                            // ms timer each and the fifth goes to the handler.
                            if (++retryCount < 5 && retryOnError) {
                                // Resubscribe after a short delay
                                Observable.timer(2500L, TimeUnit.MILLISECONDS)
                            } else {
                                // Out of automatic retries: let the handler decide when to resubscribe
                                runCatching {
                                    // Reset so that, after the handler resubscribes, later
                                    // failures again get four timed retries.
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(error)).toObservable()
                            }
                        } else {
                            // Non-retryable errors end the stream without resubscribing, reaching
                            // doOnError and the loading-finished event.
                            Observable.error(error)
                        }
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .map { Result(it.notifications.orEmpty()) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(ObservableTransformer<Result, Result> { observable ->
                observable
                    .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                    .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                    .doFinally { apiHandler.emitLoadingFinished(loadingType) }
            })
    }

    data class Request(val playerId: String)

    data class Result(val notifications: List<Notification>)
}
