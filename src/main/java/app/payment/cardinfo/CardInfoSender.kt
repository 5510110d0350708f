/*
 * Sends a card message for an order product to the API and emits the server's success message on
 * the main thread. The call first passes through a retry stage, then runs on the IO scheduler. The
 * response data is unwrapped to its success message. Loading signals and error alerts are then
 * reported to the shared ApiHandler. Because these transformers come after the retry stage, they
 * wrap the whole retried call rather than each attempt.
 */
package app.payment.cardinfo

import api.ApiService
import app.apihandler.RetryUtils
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.rallemex.network.usecases.checkout.CardMessagePutUseCase
import com.squareup.moshi.Json
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import unnamed.UseCase

class CardInfoSender(
    private val api: ApiService,
    private val apiHandler: ApiHandler
) : UseCase<CardInfoSender.CardInfoRequest, String>() {

    data class CardInfoRequest(
        @Json(name = "cardInfo") val cardInfo: CardInfo,
        @Json(name = "orderToken") val orderToken: String,
        @Json(name = "customerToken") val customerToken: String,
        @Json(name = "isFromThanksPage") val isFromThanksPage: Boolean
    )

    data class CardInfo(
        @Json(name = "name") val name: String,
        @Json(name = "message") val message: String,
        @Json(name = "orderProductToken") val orderProductToken: String,
        @Json(name = "sendingReason") val sendingReason: Int?
    )

    data class CardInfoResponse(
        @Json(name = "successMessage") val successMessage: String
    )

    /**
     * Each call builds a fresh IntRef, so retry counts never carry over between requests. If the
     * response has null data, the `!!` throws, and that error reaches the error alert like any
     * network failure.
     */
    override fun execute(request: CardInfoRequest): Observable<String> {
        return api.cardMessagePut(request)
            .compose(RetryTransformer(Ref.IntRef(), true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map { it.data!! }
            .map { it.successMessage }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
            .compose(ErrorAlertTransformer(apiHandler, false, ErrorType.ALERT_FAILED, ""))
    }

    // Counts retryable failures; once the limit is reached the counter is reset
    // and the handler's retry stream decides whether to resubscribe.
    private class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val retry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<CardMessagePutUseCase.Response>, ApiResponse<CardMessagePutUseCase.Response>> {

        override fun apply(upstream: Observable<ApiResponse<CardMessagePutUseCase.Response>>): ObservableSource<ApiResponse<CardMessagePutUseCase.Response>> {
            return upstream.retryWhen { errors ->
                errors.flatMap { error ->
                    if (RetryUtils.isRetryableError(error)) {
                        // The counter is incremented before the comparison, so the first four
                        // retryable failures resubscribe at once. The fifth, or any failure when
                        // retry is false, goes to the handler's retry stream instead.
                        if (++retryCount.element < 5 && retry) {
                            Observable.just<Any>(Unit)
                        } else {
                            // The counter is reset before asking the handler, so a later retry
                            // cycle starts again at zero. If getDebouncedRetry throws, the
                            // original error is emitted instead and the stream fails.
                            val flowable = runCatching {
                                retryCount.element = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrElse {
                                Flowable.error(error)
                            }
                            Observable.fromPublisher(flowable)
                        }
                    } else {
                        // Non-retryable errors end the stream immediately without touching the
                        // counter.
                        Observable.error(error)
                    }
                }
            }
        }
    }

    /**
     * Loading is signalled as started on subscribe. It is signalled as finished on each item, on
     * error and again on termination or disposal, so one call can emit several finished signals.
     */
    private class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<String, String> {

        override fun apply(upstream: Observable<String>): ObservableSource<String> {
            return upstream
                .doOnLifecycle({ apiHandler.emitLoadingStarted(type) }, {})
                .doOnNext { apiHandler.emitLoadingFinished(type) }
                .doOnError { apiHandler.emitLoadingFinished(type) }
                .doFinally { apiHandler.emitLoadingFinished(type) }
        }
    }

    /**
     * Errors are only observed here, not consumed. They are reported to the handler with this
     * transformer's retry flag, type and override key, and still reach the subscriber.
     */
    private class ErrorAlertTransformer(
        private val apiHandler: ApiHandler,
        private val retry: Boolean,
        private val type: ErrorType,
        private val message: String
    ) : ObservableTransformer<String, String> {

        override fun apply(upstream: Observable<String>): ObservableSource<String> {
            return upstream.doOnError { throwable ->
                apiHandler.handleError(throwable, retry, customErrorMessageType = type, overrideKey = message)
            }
        }
    }
}
