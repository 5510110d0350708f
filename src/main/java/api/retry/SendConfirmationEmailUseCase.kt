/*
 * Asks ApiService to send a confirmation email and delivers the mapped response on the Android
 * main thread. The request takes no input, so buildObservable ignores its Unit argument.
 * RetryTransformer repeats the call on retryable errors, first with backoff and then through
 * ApiHandler's debounced retry. ErrorHandlingTransformer reports failures with no custom error
 * type, and LoadingTransformer signals loading start and finish. Every subscription chain gets its
 * own retry counter.
 */
package api.retry

import api.ApiService
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.apihandler.RetryUtils
import com.rallemex.rallemex.network.model.SendConfirmationEmailResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class SendConfirmationEmailUseCase(
    val csApi: ApiService,
    val apiHandler: ApiHandler
) : AbstractSubscriber<Unit, SendConfirmationEmailResponse>() {

    override fun buildObservable(request: Unit): Observable<SendConfirmationEmailResponse> {
        // Error handling sits before observeOn, so handleError runs on the thread that delivers
        // the error rather than on the main thread. Loading is composed last, so its signals run
        // after the switch to the main thread.
        return csApi.sendConfirmationEmail()
            .compose(RetryTransformer(Ref.IntRef(), true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map { ResponseMapper.mapResponse(it) }
            .compose(ErrorHandlingTransformer(apiHandler, false, null, ""))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    /**
     * The shared counter counts retryable failures across resubscriptions of one chain, and
     * delayRetry false skips the backoff phase entirely.
     */
    private class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val delayRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<SendConfirmationEmailResponse>, ApiResponse<SendConfirmationEmailResponse>> {
        override fun apply(upstream: Observable<ApiResponse<SendConfirmationEmailResponse>>): ObservableSource<ApiResponse<SendConfirmationEmailResponse>> {
            // An emission from the inner stream triggers a new attempt, and an error from it stops
            // retrying.
            return upstream.retryWhen { error ->
                error.flatMap {
                    if (RetryUtils.isRetryableError(it)) {
                        retryCount.element++
                        // After 5 attempts (or without delayed retries) hand over to the handler's retry stream
                        if (retryCount.element >= 5 || !delayRetry) {
                            // The counter is cleared before the handler is asked, so after the
                            // handler's retry the next failure starts backoff again at count 1. A
                            // throwing handler yields the original error.
                            runCatching {
                                retryCount.element = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(it)).toObservable()
                        } else {
                            // Only failures one to four reach this branch, each delayed by the
                            // backoff computed for that count, in milliseconds.
                            Observable.timer(
                                RetryUtils.calculateBackoffDelay(retryCount.element),
                                TimeUnit.MILLISECONDS
                            )
                        }
                    } else {
                        // Other errors pass through at once and end the chain.
                        Observable.error(it)
                    }
                }
            }
        }
    }

    private class ErrorHandlingTransformer(
        private val apiHandler: ApiHandler,
        private val showAlert: Boolean,
        private val errorType: ErrorType?,
        private val errorMessage: String?
    ) : ObservableTransformer<SendConfirmationEmailResponse, SendConfirmationEmailResponse> {
        override fun apply(upstream: Observable<SendConfirmationEmailResponse>): ObservableSource<SendConfirmationEmailResponse> {
            // The error is reported to ApiHandler with a null custom type and then continues to
            // the subscriber.
            return upstream.doOnError { error ->
                apiHandler.handleError(
                    t = error,
                    customErrorMessageType = errorType)
            }
        }
    }

    private class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type
    ) : ObservableTransformer<SendConfirmationEmailResponse, SendConfirmationEmailResponse> {
        override fun apply(upstream: Observable<SendConfirmationEmailResponse>): ObservableSource<SendConfirmationEmailResponse> {
            // Loading is marked finished on the first item, on error and again in doFinally, which
            // also covers disposal.
            return upstream
                .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                .doFinally { apiHandler.emitLoadingFinished(loadingType) }
        }
    }
}
