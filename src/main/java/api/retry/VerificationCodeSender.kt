/*
 * Sends a phone confirmation request built from the phone number and the verify type's code, then
 * maps the response through ResponseMapper. Around that call, ApiHandler gets loading started and
 * finished signals. Retryable errors are retried after a one-second delay up to a limit, then
 * handed to ApiHandler's debounced retry stream. Network work subscribes on the io scheduler and
 * results arrive on the Android main thread. Errors that survive retrying are parsed by
 * ApiHandler, tagged with TAG and posted back to it.
 */
package api.retry

import com.rallemex.rallemex.network.model.SendConfirmationEmailResponse
import com.seltavel.codex.models.VerifyType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import app.apihandler.isRetryableError
import api.ApiService
import usecase.ObservableUseCase
import java.util.concurrent.TimeUnit
import com.rallemex.rallemex.network.model.PhoneConfirmationGetRequest

class VerificationCodeSender(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
) : ObservableUseCase<VerificationCodeSender.Request, SendConfirmationEmailResponse>() {

    override fun buildObservable(
        request: Request,
    ): Observable<SendConfirmationEmailResponse> {
        // Loading is composed before retry, so each resubscription made by the retry step emits
        // loading started again, and the final doOnError only sees errors the retry step gave up
        // on.
        return csApi.sendPhoneConfirmation(
            PhoneConfirmationGetRequest(phoneNumber = request.phone, type = request.type.code),
        )
            .map(ResponseMapper())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
            .compose(RetryTransformer(shouldRetry = true, apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error ->
                handleError(error)
            }
    }

    private fun handleError(e: Throwable) {
        // When parseError returns null nothing is posted; otherwise the parsed error's type is
        // replaced with TAG before posting.
        var apiError = apiHandler.parseError(e)?.copy(type = TAG) ?: return
        apiHandler.postError(apiError)
    }

    private class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type,
    ) : ObservableTransformer<SendConfirmationEmailResponse, SendConfirmationEmailResponse> {
        override fun apply(upstream: Observable<SendConfirmationEmailResponse>): Observable<SendConfirmationEmailResponse> {
            // Finished is emitted on each item and again in doFinally, so one successful call
            // signals finished more than once.
            return upstream.doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                .doFinally { apiHandler.emitLoadingFinished(loadingType) }
        }
    }

    private class RetryTransformer(
        private val maxRetry: Int = 5,
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler,
    ) : ObservableTransformer<SendConfirmationEmailResponse, SendConfirmationEmailResponse> {
        override fun apply(upstream: Observable<SendConfirmationEmailResponse>): Observable<SendConfirmationEmailResponse> {
            // Shared by every resubscription of this stream. With maxRetry 5, the pre-increment
            // gives timed retries at counts 1 to 4, and the fifth retryable error hands over.
            var retryCount = 0
            return upstream.retryWhen { retryFlow ->
                retryFlow.flatMap { error ->
                    if (error.isRetryableError()) {
                        // Retry retryable errors a few times, then hand over to the api handler's retry stream
                        if (++retryCount < maxRetry && shouldRetry) {
                            // The timer's single emission makes retryWhen resubscribe upstream
                            // after one second.
                            Observable.timer(1000, TimeUnit.MILLISECONDS)
                        } else {
                            // The counter resets before handing over, and if getDebouncedRetry
                            // throws, the original error is emitted instead and the stream fails.
                            runCatching {
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(error)).toObservable()
                        }
                    } else {
                        // Non-retryable errors end the stream at once without any delay or retry.
                        Observable.error<Any>(error)
                    }
                }
            }
        }
    }

    data class Request(
        val phone: String,
        val type: VerifyType,
    )

    companion object {
        val TAG = VerificationCodeSender::class.java.hashCode()
    }
}
