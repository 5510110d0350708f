/*
 * Fetches a cancellation refund response from ApiService for one request and wraps the call in an
 * RxJava chain. The raw ApiResponse first passes through a retry step, is then mapped by
 * ResponseMapper, runs on the io scheduler and is delivered on the Android main thread. There, the
 * loading and error transformers report to ApiHandler. The retry transformer, handler and decider
 * share one Ref.IntRef counter that each fetch call creates anew, so attempts are counted per
 * fetch and start from zero.
 */
package cancellation

import api.ApiService
import app.apihandler.isRetryableError
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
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
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.model6.CancellationRefundResponse

/**
 * Wait before each resubscription that RetryDecider allows.
 */
private const val RETRY_DELAY_MILLIS = 1000L

/**
 * Fetches cancellation data with retry, loading state and error handling.
 */
class CancellationRefundFetcher(private val csApi : ApiService, private val apiHandler: ApiHandler): AbstractSubscriber<CancellationRefundFetcher.Request, CancellationRefundResponse>() {

    /**
     * Delegates to fetch, so both entry points build the same chain.
     */
    override fun buildObservable(x: Request): Observable<CancellationRefundResponse> {
        return fetch(x)
    }

    fun fetch(request: Request): Observable<CancellationRefundResponse> {
        // p1 is sent as displayName and p2 as authToken.
        var name = request.p1
        var token = request.p2
        var cancelType = request.cancelActionType

        // Retry is composed before map, so a retry resubscribes to getOrderCancel itself. The
        // loading and error transformers sit after observeOn, so their next and error callbacks
        // run on the main thread.
        return csApi.getOrderCancel(displayName = name,authToken = token,cancelType = cancelType)
            .compose(RetryTransformer(Ref.IntRef(), true, apiHandler))
            .map(ResponseMapper(4))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
            .compose(ErrorTransformer(apiHandler, true, ErrorType.ALERT_FAILED, ""))
    }

    private class RetryTransformer(private val retryCounter: Ref.IntRef,
                                   private val retryEnabled: Boolean,
                                   private val apiHandler: ApiHandler)
        : ObservableTransformer<ApiResponse<CancellationRefundResponse>,ApiResponse<CancellationRefundResponse>> {
        /**
         * retryWhen hands the stream of errors to RetryHandler. Each item the returned source
         * emits resubscribes upstream, and an error from it ends the chain with that error.
         */
        override fun apply(upstream: Observable<ApiResponse<CancellationRefundResponse>>) = upstream.retryWhen(RetryHandler(retryCounter, retryEnabled, apiHandler))
    }

    private class RetryHandler(private val retryCounter: Ref.IntRef,
                               private val retryEnabled: Boolean,
                               private val apiHandler: ApiHandler)
        : Function<Observable<Throwable>, ObservableSource<*>> {

        /**
         * flatMap makes a decision for each error in turn, and every decision updates the same
         * counter.
         */
        override fun apply(flow: Observable<Throwable>) = flow.flatMap(RetryDecider(retryCounter, retryEnabled, apiHandler))

    }

    private class RetryDecider(private val retryCounter: Ref.IntRef,
                               private val retryEnabled: Boolean,
                               private val apiHandler: ApiHandler)
        : Function<Throwable, ObservableSource<*>> {

        override fun apply(error: Throwable) = retryOrFallback(error)

        // Retryable errors are retried after a delay up to five times; after that the counter
        // is reset and the api handler's retry signal decides, falling back to the error.
        private fun retryOrFallback(error: Throwable): Observable<*> {
            return if (error.isRetryableError()) {
                // The counter is incremented before the check. With retries enabled, the first
                // four retryable errors (counter 1 to 4) each wait one second and retry, and the
                // fifth (counter 5) takes the fallback. With retries disabled, the first retryable
                // error takes the fallback.
                ++retryCounter.element
                if (retryCounter.element < 5 && retryEnabled)
                    Observable.timer(RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                else
                    Observable.fromPublisher(runCatching {
                        // The reset lets errors after the fallback count from zero again. If
                        // getDebouncedRetry throws, runCatching yields Flowable.error(error), so
                        // the original error is passed on.
                        retryCounter.element = 0
                        apiHandler.getDebouncedRetry()
                    }.getOrDefault(Flowable.error(error)))
            } else {
                // Non-retryable errors end the chain at once and leave the counter unchanged.
                Observable.error<Any>(error)
            }
        }

    }

    private class LoadingTransformer(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type
    ) : ObservableTransformer<CancellationRefundResponse, CancellationRefundResponse> {

        /**
         * On success, emitLoadingFinished is called by doOnNext and again by doFinally. On error
         * it is called by doOnError and by doFinally. doFinally also covers disposal before any
         * result arrives.
         */
        override fun apply(upstream: Observable<CancellationRefundResponse>) = upstream
                .doOnSubscribe(ShowLoadingConsumer(apiHandler, loadingType))
                .doOnNext(HideLoadingOnNext(apiHandler, loadingType))
                .doOnError(HideLoadingOnError(apiHandler, loadingType))
                .doFinally(HideLoadingOnFinally(apiHandler, loadingType))

    }

    private class ShowLoadingConsumer(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type
    ) : Consumer<Disposable> {

        override fun accept(disposable: Disposable) {
            // The disposable is not used; subscribing only signals that loading has started.
            apiHandler.emitLoadingStarted(loadingType)
        }

    }

    private class HideLoadingOnNext(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type
    ) : Consumer<Any> {

        override fun accept(t: Any) {
            apiHandler.emitLoadingFinished(loadingType)
        }

    }

    private class HideLoadingOnError(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type
    ) : Consumer<Throwable> {

        override fun accept(error: Throwable) {
            apiHandler.emitLoadingFinished(loadingType)
        }

    }

    private class HideLoadingOnFinally(
            private val apiHandler: ApiHandler,
            private val loadingType: LoadingState.Type
    ) : Action {

        override fun run() {
            apiHandler.emitLoadingFinished(loadingType)
        }

    }


    private class ErrorTransformer(private val apiHandler: ApiHandler,
                                   private val showError: Boolean,
                                   private val errorType: ErrorType,
                                   private val message: String) : ObservableTransformer<CancellationRefundResponse, CancellationRefundResponse> {
        /**
         * doOnError only observes the error. After handleError runs, the error still reaches the
         * subscriber.
         */
        override fun apply(upstream: Observable<CancellationRefundResponse>) = upstream.doOnError(ErrorHandler(apiHandler, showError, errorType, message))
    }

    private class ErrorHandler(private val apiHandler: ApiHandler,
                               private val showError: Boolean,
                               private val errorType: ErrorType,
                               private val message: String) : Consumer<Throwable> {

        override fun accept(t: Throwable) {
            // showError, errorType and message are forwarded unchanged; message goes in as
            // overrideKey.
            apiHandler.handleError(t, showError, customErrorMessageType = errorType, overrideKey = message)
        }

    }

    /**
     * Input for one fetch. cancelActionType is passed to the API as cancelType.
     */
    data class Request(
            val p1: String,
            val p2: String,
            val cancelActionType: Int
    )
}
