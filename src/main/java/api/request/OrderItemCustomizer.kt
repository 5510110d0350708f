/*
 * Sends an order item's customizations to the API and turns the call into a single success
 * Response. execute maps the API result to Unit, then wraps it in retry, loading-indicator and
 * error-reporting transformers, runs it on the io scheduler and delivers on the main thread. Each
 * execute call creates a fresh retry counter, so separate requests never share retry state.
 */
package api.request

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.data.models.KeyValue
import com.squareup.moshi.Json
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class OrderItemCustomizer(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<OrderItemCustomizer.Request, OrderItemCustomizer.Response>() {

    data class Request(
        @field:Json(name = "customerToken")
        val customerToken: String,
        @field:Json(name = "orderItemToken")
        val orderItemToken: String,
        @field:Json(name = "customizations")
        val customizations: List<KeyValue>
    )

    data class Response(
        @field:Json(name = "isSuccess")
        val isSuccess: Boolean
    )

    override fun execute(parameters: Request): Observable<Response> {
        /**
         * The empty lambda discards the API payload, so every transformer below works on Unit.
         */
        val customizeObservable = csApi.updateOrderItemCustomizations(parameters).map { }

        /**
         * Retry is composed first, so its resubscriptions stay inside the loading wrapper: loading
         * starts once per subscription, and the error handler sees only errors that survive
         * retrying.
         */
        val apiWithTransformers = customizeObservable
            .compose(RetryTransformer(Ref.IntRef(), isSilent = true, apiHandler = apiHandler))
            .compose(LoadingTransformer(apiHandler))
            .compose(ErrorHandlerTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            .map { it.toSuccessResponse() }
            .observeOn(AndroidSchedulers.mainThread())

        return apiWithTransformers
    }

    /**
     * Success is signalled by any emitted Unit, since failures arrive as errors and this never
     * builds isSuccess = false.
     */
    private fun Unit.toSuccessResponse() = Response(isSuccess = true)

    private class LoadingTransformer(private val handler: ApiHandler, private val loadingType: LoadingState.Type = LoadingState.Type.MAIN) :
        ObservableTransformer<Unit, Unit> {
        // Each terminal path (item, error, completion, disposal) emits loading finished, so an
        // item followed by completion emits it twice.
        override fun apply(upstream: Observable<Unit>): ObservableSource<Unit> = upstream
            .doOnSubscribe { handler.emitLoadingStarted(loadingType) }
            .doOnNext { handler.emitLoadingFinished(loadingType) }
            .doOnError { handler.emitLoadingFinished(loadingType) }
            .doOnComplete { handler.emitLoadingFinished(loadingType) }
            .doOnDispose { handler.emitLoadingFinished(loadingType) }
    }

    private class RetryTransformer(
        private val currentCount: Ref.IntRef,
        private val isSilent: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<Unit, Unit> {

        // Retries silently a few times, then resets the count and hands over to the api handler's retry flow.
        private val retryHandler = Function<Observable<Throwable>, ObservableSource<*>> { throwableObservable ->
            throwableObservable.flatMap { throwable ->
                if (RetryUtils.isRetryableError(throwable)) {
                    // With isSilent true, retryable errors one to four pre-increment the count to
                    // 1..4 and resubscribe after 2 ms. The fifth brings it to 5 and falls through.
                    // With isSilent false, the first error falls through.
                    if (++currentCount.element < 5 && isSilent) {
                        Observable.timer(2, TimeUnit.MILLISECONDS)
                    } else {
                        // The count resets before waiting on the debounced retry. If
                        // getDebouncedRetry throws, the original error is emitted instead.
                        runCatching {
                            currentCount.element = 0
                            apiHandler.getDebouncedRetry()
                        }.getOrDefault(Flowable.error(throwable)).toObservable()
                    }
                } else {
                    // Non-retryable errors end retryWhen and pass on to the error handler.
                    Observable.error(throwable)
                }
            }
        }

        override fun apply(upstream: Observable<Unit>) = upstream.retryWhen(retryHandler)
    }

    private class ErrorHandlerTransformer(
        private val handler: ApiHandler,
        private val isSilent: Boolean = false,
        private val errorType: ErrorType = ErrorType.ALERT_FAILED,
        private val errorTitle: String = ""
    ) : ObservableTransformer<Unit, Unit> {
        /**
         * doOnError only reports the error with errorType; the error still reaches the subscriber.
         */
        override fun apply(upstream: Observable<Unit>): ObservableSource<Unit> = upstream.doOnError {
            handler.handleError(
                it,
                customErrorMessageType = errorType)
        }
    }

}
