/*
 * Deletes the seller question notifications through the API service and wraps the payload in a
 * Result. The request first passes through RetryTransformer, whose retryWhen sends each error to a
 * policy that retries after a delay or hands over to the handler's retry stream. The payload is
 * then mapped, run on the io scheduler and delivered on the main thread. LoadingTransformer
 * reports loading started when the chain is subscribed and loading finished on any outcome.
 * execute is the generic entry point and forwards to deleteNotifications.
 */
package com.rallemex.rallemex.network.usecases.cytalia
import app.apihandler.RETRY_DELAY_MILLIS

import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.SellerQuestionNotificationDelete
import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mapper.ResponseMapper

class SellerQuestionNotificationDeleteUseCase(private val csApi: ApiService, private val apiHandler: ApiHandler) : AbstractSubscriber<Any, SellerQuestionNotificationDeleteUseCase.Result>() {

    data class Result(val response: SellerQuestionNotificationDelete)

    fun deleteNotifications(request: Unit): Observable<Result> {
        /**
         * Each call builds a new RetryTransformer, so the retry count never carries over from one
         * call to the next.
         */
        return csApi.deleteSellerQuestionNotifications()
            .compose(RetryTransformer(apiHandler = apiHandler))
            // Unwraps the payload of the API response
            .map(ResponseMapper<SellerQuestionNotificationDelete>(4))
            .map(::Result)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    // The retry count is shared by every resubscription of one call
    private class RetryTransformer(
        var retryCount: Int = 0,
        private val shouldRetry: Boolean = true,
        var apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<SellerQuestionNotificationDelete>, ApiResponse<SellerQuestionNotificationDelete>> {
        override fun apply(observable: Observable<ApiResponse<SellerQuestionNotificationDelete>>):
                ObservableSource<ApiResponse<SellerQuestionNotificationDelete>> {

            // Each item emitted by the stream that RetryWithDelay returns resubscribes to the API
            // call, and an error from that stream ends the chain with that error.
            return observable.retryWhen(RetryWithDelay())
        }

        private inner class RetryWithDelay : (Observable<Throwable>) -> ObservableSource<*> {

            override fun invoke(flow: Observable<Throwable>): ObservableSource<*> {
                return flow
                    .flatMap(RetryPolicyHandler())
            }
        }

        // Retries after a delay; once the limit is hit, resets the count and continues with the handler's retry stream
        private inner class RetryPolicyHandler : (Throwable) -> ObservableSource<*> {
            override fun invoke(error: Throwable): ObservableSource<*> {
                with(error) {
                    if (RetryUtils.shouldRetry(error)) {
                        retryCount++

                        if (retryCount < 5 && shouldRetry) {
                            return Observable.timer(RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                        }

                        return try {
                            // The count resets before the retry stream is read so a later failure starts
                            // again from zero.
                            retryCount = 0
                            apiHandler.getDebouncedRetry().toObservable()
                        } catch (ex: Throwable) {
                            // If reading the retry stream throws, the original request error is emitted
                            // instead of the thrown one.
                            Observable.error<Throwable>(error)
                        }
                    }

                    // Errors that RetryUtils rejects end the chain at once and leave retryCount
                    // unchanged.
                    return Observable.error<Throwable>(error)
                }
            }
        }
    }

    private class LoadingTransformer(
        var apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<Result, Result> {
        override fun apply(observable: Observable<Result>):
                ObservableSource<Result> {
            return observable
                .doOnSubscribe {
                    apiHandler.emitLoadingStarted(type)
                }
                .doOnNext {
                    // Loading is marked finished as soon as the single result arrives, without
                    // waiting for completion.
                    apiHandler.emitLoadingFinished(type)
                }
                .doOnError {
                    apiHandler.emitLoadingFinished(type)
                }
                .doOnComplete {
                    apiHandler.emitLoadingFinished(type)
                }
                .doOnDispose {
                    // This also covers an unsubscribe before any result, so a started state is
                    // still closed.
                    apiHandler.emitLoadingFinished(type)
                }
        }
    }

    override fun execute(request: Any): Observable<Result> {
        // deleteNotifications ignores its argument. The cast throws ClassCastException for any
        // request other than Unit.
        return deleteNotifications(request as Unit)
    }
}
