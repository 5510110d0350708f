/*
 * Sends an email verification code to the API and turns the wrapped reply into a verification
 * response for the caller. execute builds one chain: the API call passes through RetryTransformer,
 * runs on the io scheduler, is unwrapped by ResponseMapper, reports errors to ApiHandler, then
 * switches to the main thread and passes through LoadingTransformer. Each execute call creates its
 * own IntRef retry counter, which RetryTransformer changes in place across resubscriptions. Both
 * transformers share the ApiHandler for retry streams and loading events.
 */
package com.rallemex.rallemex.network.usecases.customer

import java.util.concurrent.TimeUnit

import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.model6.VerifyConfirmationEmailResponse
import app.apihandler.isRetryableError

class VerifyConfirmationEmailUseCase constructor(private val csApi: ApiService, private val apiHandler: ApiHandler) : AbstractSubscriber<VerifyConfirmationEmailUseCase.Request, VerifyConfirmationEmailResponse>() {

    /**
     * Moshi serializes the code under the JSON key verificationCode.
     */
    data class Request(
        @field:Json(name = "verificationCode") val verificationCode: String
    )

    override fun execute(request: Request): Observable<VerifyConfirmationEmailResponse> {
        /**
         * A new counter per call keeps one request's retries from using up another's attempts.
         */
        val ref: Ref.IntRef = Ref.IntRef()
        val subscribed = this.csApi.verifyConfirmationEmail(request).compose(RetryTransformer(ref, true, this.apiHandler)).subscribeOn(Schedulers.io())
        /**
         * doOnError sits after the retry step, so the handler sees only errors that retrying did
         * not absorb, plus any mapping error. Because observeOn comes before LoadingTransformer,
         * its next and error callbacks run on the main thread.
         */
        return ObservableMap<ApiResponse<VerifyConfirmationEmailResponse>, VerifyConfirmationEmailResponse>(subscribed, ResponseMapper(4)).doOnError(this.apiHandler::handleError).observeOn(AndroidSchedulers.mainThread()).compose(LoadingTransformer(this.apiHandler, LoadingState.Type.MAIN))
    }

    class RetryTransformer constructor(
        private val retryAttempts: Ref.IntRef,
        private val allowRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<VerifyConfirmationEmailResponse>, ApiResponse<VerifyConfirmationEmailResponse>> {

        override fun apply(observable: Observable<ApiResponse<VerifyConfirmationEmailResponse>>): ObservableSource<ApiResponse<VerifyConfirmationEmailResponse>> {
            // Each upstream error becomes an inner source: when it emits, the API call is
            // resubscribed; when it errors, the whole chain fails with that error.
            return ObservableRetryWhen(observable, Function<Observable<Throwable>, ObservableSource<*>> { flow ->
                flow.flatMap(Function<Throwable, ObservableSource<out Any>> { throwable -> handleError(throwable) }, Int.MAX_VALUE)
            })
        }

        // Retryable errors are retried up to 5 times; after that the counter is reset
        // and the retry is left to the handler's stream, falling back to the original error.
        private fun handleError(throwable: Throwable): ObservableSource<out Any> {
            if (throwable.isRetryableError()) {
                // The counter is raised before the comparison, so failures one to four each wait
                // 2.5 seconds and retry, and the fifth goes to the handler. With allowRetry false,
                // every retryable error goes straight to the handler.
                if (++retryAttempts.element < 5 && allowRetry) {
                    return Observable.timer(2500L, TimeUnit.MILLISECONDS)
                }
                val retry = runCatching {
                    // The reset gives the next round, after a handler-driven retry, five fresh
                    // attempts.
                    retryAttempts.element = 0
                    apiHandler.getDebouncedRetry()
                }.getOrElse { Flowable.error(throwable) }
                return ObservableFromPublisher(retry)
            }
            // Non-retryable errors end the retry loop at once.
            return Observable.error(throwable)
        }
    }

    /**
     * execute uses this with LoadingState.Type.MAIN, so loading events carry that type.
     */
    class LoadingTransformer constructor(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<VerifyConfirmationEmailResponse, VerifyConfirmationEmailResponse> {

        // Shows the loading state on subscribe and hides it on next, error and finally.
        override fun apply(observable: Observable<VerifyConfirmationEmailResponse>): ObservableSource<VerifyConfirmationEmailResponse> {
            return observable
                .doOnSubscribe(Consumer<Disposable> { apiHandler.emitLoadingStarted(type) })
                .doOnNext(Consumer<Any> { apiHandler.emitLoadingFinished(type) })
                .doOnError(Consumer<Throwable> { apiHandler.emitLoadingFinished(type) })
                .doFinally(Action { apiHandler.emitLoadingFinished(type) })
        }
    }
}
