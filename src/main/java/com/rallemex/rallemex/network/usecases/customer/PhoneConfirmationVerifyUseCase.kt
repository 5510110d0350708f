/*
 * Sends a phone confirmation verification request to the API and returns the response as an
 * Observable that runs on an IO thread and delivers on the main thread. execute maps the response,
 * then wraps it with loading-state signals sent to the ApiHandler, then wraps that with retry
 * logic that resubscribes to everything upstream, so each retry sends loading-started again.
 * Errors that get past the retry logic reach apiHandler.handleError. The one ApiHandler carries
 * both the loading notifications and the fallback retry stream.
 */
package com.rallemex.rallemex.network.usecases.customer

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import com.rallemex.rallemex.network.model.PhoneConfirmationVerifyRequest
import app.model6.VerifyConfirmationEmailResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PhoneConfirmationVerifyUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<PhoneConfirmationVerifyRequest, VerifyConfirmationEmailResponse>() {

    /**
     * Nothing runs until subscription. Each call builds its own retry counter, and each
     * subscription makes a new network call.
     */
    override fun execute(
        request: PhoneConfirmationVerifyRequest
    ): Observable<VerifyConfirmationEmailResponse> {
        return csApi.verifyPhoneConfirmation(request)
            .map(ResponseMapper(4))
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
            .compose(RetryTransformer(true, apiHandler))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error ->
                apiHandler.handleError(error)
            }
    }

    /**
     * Brackets each subscription with loading signals of one type. It sends started on subscribe,
     * and finished on the first item, on error, and again on termination or disposal, so finished
     * can be sent more than once per subscription.
     */
    private class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<VerifyConfirmationEmailResponse, VerifyConfirmationEmailResponse> {
        override fun apply(
            observable: Observable<VerifyConfirmationEmailResponse>
        ): ObservableSource<VerifyConfirmationEmailResponse> {
            return observable
                .doOnSubscribe(
                    ShowLoadingConsumer(apiHandler, type)
                )
                .doOnNext(
                    HideLoadingNextConsumer(apiHandler, type)
                )
                .doOnError(
                    HideLoadingErrorConsumer(apiHandler, type)
                )
                .doFinally(HideLoadingAction(apiHandler, type))
        }

        private class ShowLoadingConsumer(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Disposable) -> Unit {
            override fun invoke(disposable: Disposable) {
                apiHandler.emitLoadingStarted(type)
            }
        }

        private class HideLoadingNextConsumer(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : (VerifyConfirmationEmailResponse) -> Unit {
            override fun invoke(response: VerifyConfirmationEmailResponse) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        private class HideLoadingErrorConsumer(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Throwable) -> Unit {
            override fun invoke(error: Throwable) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        private class HideLoadingAction(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Action {
            override fun run() {
                apiHandler.emitLoadingFinished(type)
            }
        }
    }

    /**
     * With shouldRetry true, retryable errors 1 to 4 each wait 1000 ms and then resubscribe. The
     * fifth resets the counter and hands control to the handler's debounced retry stream, whose
     * emissions resubscribe and whose error ends the chain. With shouldRetry false, every
     * retryable error goes straight to that stream.
     */
    private class RetryTransformer(
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<VerifyConfirmationEmailResponse, VerifyConfirmationEmailResponse> {
        override fun apply(
            observable: Observable<VerifyConfirmationEmailResponse>
        ): ObservableSource<VerifyConfirmationEmailResponse> {
            // The retryWhen lambda captures this counter, so the count lasts across
            // resubscriptions of this one chain.
            var retryCount = 0
            // Retryable errors are retried up to 5 times, then the handler's retry stream decides.
            return observable.retryWhen { flow ->
                flow.flatMap<Any> { error ->
                    if (!RetryUtils.isRetryableError(error)) {
                        Observable.error(error)
                    } else {
                        retryCount++
                        if (retryCount < 5 && shouldRetry) {
                            Observable.timer(1000, TimeUnit.MILLISECONDS)
                        } else {
                            // If getDebouncedRetry throws, the original error is emitted instead,
                            // and the counter has already been reset by then.
                            val retry = runCatching {
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrElse { Flowable.error(error) }
                            Observable.fromPublisher(retry)
                        }
                    }
                }
            }
        }
    }
}
