/*
 * Deletes a player's notification through the API and turns the reply into a Result that carries
 * its success message. execute builds one Rx chain. RetryTransformer, RetryNotifier and
 * RetryErrorHandler all share a single attempts counter and decide whether a failed call is run
 * again. The response is then mapped twice, errors go to the ApiHandler, and LoadingTransformer
 * reports loading start and finish to that same handler. The request runs on the io scheduler, and
 * results and errors arrive on the Android main thread.
 */
package com.rallemex.rallemex.network.usecases.notifications

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.DeleteNotificationResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mapper.ResponseMapper

class NotificationsDeleteUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<NotificationsDeleteUseCase.Request, NotificationsDeleteUseCase.Result>() {

    data class Request(val playerId: String, val templateIdentifier: String)

    data class Result(val message: String)

    /**
     * Each call to execute makes a fresh IntRef, so the retry count starts at 0 for every request.
     * It is shared only by resubscriptions of that one Observable.
     */
    override fun execute(request: Request): io.reactivex.Observable<Result> =
        csApi.deleteNotifications(request.playerId, request.templateIdentifier)
            .compose(RetryTransformer(attempts = kotlin.jvm.internal.Ref.IntRef(), retryEnabled = true, apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper())
            .map(RESPONSE_MAPPER)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(LoadingTransformer(handler = apiHandler, type = LoadingState.Type.MAIN))

    private class RetryTransformer(
        private val attempts: kotlin.jvm.internal.Ref.IntRef,
        private val retryEnabled: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<DeleteNotificationResponse>, ApiResponse<DeleteNotificationResponse>> {
        override fun apply(upstream: io.reactivex.Observable<ApiResponse<DeleteNotificationResponse>>): ObservableSource<ApiResponse<DeleteNotificationResponse>> =
            upstream.retryWhen(RetryNotifier(attempts, retryEnabled, apiHandler))
    }

    private class RetryNotifier(
        private val attempts: kotlin.jvm.internal.Ref.IntRef,
        private val retryEnabled: Boolean,
        private val apiHandler: ApiHandler
    ) : (io.reactivex.Observable<Throwable>) -> ObservableSource<*> {
        override fun invoke(errors: io.reactivex.Observable<Throwable>): ObservableSource<*> =
            errors.flatMap(RetryErrorHandler(attempts, retryEnabled, apiHandler))
    }

    // Retryable errors are retried after a delay; once the attempts run out,
    // the counter is reset and the handler's shared retry stream decides.
    private class RetryErrorHandler(
        private val attempts: kotlin.jvm.internal.Ref.IntRef,
        private val retryEnabled: Boolean,
        private val apiHandler: ApiHandler
    ) : (Throwable) -> ObservableSource<*> {
        override fun invoke(error: Throwable): ObservableSource<*> = when {
            RetryUtils.isRetryableError(error) -> {
                // With RETRY_COUNT 5, the counter reaches 1 to 4 on the first four retryable
                // errors, and each of those waits one second before the next try. On the fifth,
                // the counter becomes 5, which is not below 5, so control passes to the handler.
                // With retryEnabled false, the first retryable error goes there at once.
                attempts.element++
                if (attempts.element < RETRY_COUNT && retryEnabled) {
                    io.reactivex.Observable.timer(1000L, TimeUnit.MILLISECONDS)
                } else {
                    io.reactivex.Observable.fromPublisher(
                        kotlin.runCatching {
                            attempts.element = 0
                            apiHandler.getDebouncedRetry()
                        }.getOrElse { Flowable.error(error) }
                    )
                }
            }
            else -> io.reactivex.Observable.error<Any>(error)
        }
    }

    private class LoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<Result, Result> {
        override fun apply(upstream: io.reactivex.Observable<Result>): ObservableSource<Result> =
            upstream
                .doOnSubscribe(ShowLoadingAction(handler, type))
                .doOnNext(HideLoadingOnNext(handler, type))
                .doOnError(HideLoadingOnError(handler, type))
                .doOnComplete(HideLoadingOnComplete(handler, type))
    }

    private class ShowLoadingAction(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : (Disposable) -> Unit {
        /**
         * The disposable is not used; only the subscription event matters here.
         */
        override fun invoke(disposable: Disposable) = handler.emitLoadingStarted(type)
    }

    private class HideLoadingOnNext(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : (Result) -> Unit {
        override fun invoke(result: Result) = handler.emitLoadingFinished(type)
    }

    private class HideLoadingOnError(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) = handler.emitLoadingFinished(type)
    }

    private class HideLoadingOnComplete(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : Action {
        override fun run() = handler.emitLoadingFinished(type)
    }

    companion object {

        private const val RETRY_COUNT = 5

        /**
         * Takes the success message from the response as the Result's message.
         */
        private val RESPONSE_MAPPER: (DeleteNotificationResponse) -> Result = { Result(message = it.successMessage) }
    }
}
