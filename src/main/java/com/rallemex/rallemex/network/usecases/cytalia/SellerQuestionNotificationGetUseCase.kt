/*
 * Emits the seller question notification settings each time the login state emits, fetching them
 * from the API only while logged in and delivering results on the main thread. Each fetch gets a
 * transformer with its own retry counter, which retryWhen shares with the error handlers.
 * Retryable errors first trigger delayed resubscriptions, then a credential renewal through the
 * handler. Any other error ends the stream.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.NotificationSettings
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.apihandler.isRetryableError

class SellerQuestionNotificationGetUseCase(
    private val csApi: ApiService,
    private val appBehaviour: AppBehaviour,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Unit, SellerQuestionNotificationGetUseCase.Result>() {

    data class Result(val response: NotificationSettings)

    /**
     * flatMap keeps earlier fetches running when the login state emits again, so their results can
     * still arrive after a newer one.
     */
    override fun execute(request: Unit): Observable<Result> {
        return appBehaviour.loginState
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .flatMap { fetchIfLoggedIn(it) }
            .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
    }

    private fun fetchIfLoggedIn(isLogin: Boolean): Observable<Result> =
        if (isLogin) {
            csApi.getSellerQuestionNotifications()
                .compose(RetryTransformer(retryReasonCount = Ref.IntRef(), needNewCredential = true, apiHandler = apiHandler))
                .map { it.result }
                .map { Result(it) }
        } else {
            // Logged out users get all three settings as false with no network call.
            Observable.just(Result(NotificationSettings(false, false, false)))
        }

    private class RetryTransformer(
        val retryReasonCount: Ref.IntRef,
        val needNewCredential: Boolean,
        val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<NotificationSettings>, ApiResponse<NotificationSettings>> {

        override fun apply(upstream: Observable<ApiResponse<NotificationSettings>>): ObservableSource<ApiResponse<NotificationSettings>> {
            return upstream.retryWhen(RetryWhenHandler(retryReasonCount, needNewCredential, apiHandler))
        }

        private class RetryWhenHandler(
            val retryReasonCount: Ref.IntRef,
            val needNewCredential: Boolean,
            val apiHandler: ApiHandler
        ) : Function<Observable<Throwable>, ObservableSource<*>> {

            override fun apply(flow: Observable<Throwable>): ObservableSource<*> {
                // Int.MAX_VALUE lets every incoming error be handled at once rather than queued
                // behind a pending timer or renewal.
                return flow.flatMap(
                    RetryErrorHandler(
                        retryReasonCount, needNewCredential, apiHandler
                    ), Int.MAX_VALUE
                )
            }
        }

        private class RetryErrorHandler(
            val retryReasonCount: Ref.IntRef,
            val needNewCredential: Boolean,
            val apiHandler: ApiHandler
        ) : Function<Throwable, ObservableSource<*>> {

            override fun apply(it: Throwable): ObservableSource<*> {
                if (it.isRetryableError()) {
                    retryReasonCount.element++

                    if (retryReasonCount.element < 5 && needNewCredential) {
                        return Observable.timer(RetryUtils.RETRY_TIME_IN_MILLIS.toLong(), TimeUnit.MILLISECONDS)
                    }

                    // Out of plain retries: reset the counter and retry once the handler renews credentials,
                    // falling back to the original error if that call fails
                    val credentials = runCatching {
                        retryReasonCount.element = 0
                        apiHandler.getDebouncedRetry()
                    }.getOrElse { _ -> Flowable.error(it) }
                    return Observable.fromPublisher(credentials)
                }

                // Non-retryable errors end the stream without touching the counter.
                return Observable.error<Any>(it)
            }
        }
    }
}
