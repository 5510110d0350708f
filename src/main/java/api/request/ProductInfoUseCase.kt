/*
 * Sends an extra-product update for an order item and delivers the mapped response on the Android
 * main thread. The raw ApiResponse goes through RetryTransformer, is unwrapped by ResponseMapper,
 * is subscribed on the io scheduler and observed on main. LoadingTransformer then signals loading
 * around the subscription, and AlertOnErrorTransformer reports any terminal error. All three
 * transformers talk to the same ApiHandler.
 */
package api.request

import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.model6.RequestOrderItemsExtraProduct
import app.model6.ResponseOrderItemsExtraProduct
import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ProductInfoUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ProductInfoUseCase.Request, ResponseOrderItemsExtraProduct>() {

    /**
     * The item id selects the path target, while p1 and p2 are passed unchanged into
     * RequestOrderItemsExtraProduct as the body.
     */
    data class Request(val extraProductId: Long, val p1: String, val p2: String)

    /**
     * Builds the stream through fetchProductInfo, so both entry points yield the same pipeline.
     */
    override fun buildUseCaseObservable(request: Request): Observable<ResponseOrderItemsExtraProduct> {
        val productInfoRequest = request as Request
        return fetchProductInfo(productInfoRequest)
    }

    /**
     * Retry sits before the mapper so only raw API failures are retried. Loading and alert sit
     * after observeOn, so their callbacks run on the main thread.
     */
    fun fetchProductInfo(request: Request): Observable<ResponseOrderItemsExtraProduct> {
        return csApi.updateExtraItem(
            request.extraProductId,
            RequestOrderItemsExtraProduct(request.p1, request.p2)
        )
            .compose(RetryTransformer(apiHandler = apiHandler, retryCount = 0, retryEnabled = true))
            .map(ResponseMapper<ResponseOrderItemsExtraProduct>()::map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
            .compose(
                AlertOnErrorTransformer(
                    apiHandler = apiHandler,
                    retryEnabled = false,
                    errorType = ErrorType.ALERT_FAILED,
                    message = ""
                )
            )
    }

    /**
     * Retries retryable errors up to five times, then falls back to the handler's retry flow
     */
    class RetryTransformer(
        private var retryCount: Int,
        private val retryEnabled: Boolean,
        private val apiHandler: ApiHandler,
    ) : ObservableTransformer<ApiResponse<ResponseOrderItemsExtraProduct>, ApiResponse<ResponseOrderItemsExtraProduct>> {

        override fun apply(upstream: Observable<ApiResponse<ResponseOrderItemsExtraProduct>>): Observable<ApiResponse<ResponseOrderItemsExtraProduct>> {
            // Each value emitted by the handler observable resubscribes the API call, and an error
            // emitted there ends the whole stream with that error.
            return upstream.retryWhen { flow: Observable<Throwable> ->
                flow.flatMap { throwable ->
                    if (RetryUtils.isRetryableError(throwable)) {
                        // The count lives in the transformer instance and survives across errors.
                        // Starting from 0, retryable errors one to four give counts 1 to 4, each
                        // retried after a 1 ms timer. The fifth gives 5, which takes the fallback
                        // branch.
                        retryCount += 1
                        if (retryCount < 5 && retryEnabled) {
                            // Retry after a short delay
                            Observable.timer(1, TimeUnit.MILLISECONDS)
                        } else {
                            // Final fallback
                            val result = runCatching {
                                // Resetting to 0 gives the next round five fresh timed retries
                                // after the handler's retry fires.
                                retryCount = 0
                                // If this call throws, runCatching yields null and the original
                                // throwable is re-emitted as the error.
                                apiHandler.getDebouncedRetry()
                            }
                            (result.getOrNull() ?: Flowable.error(throwable)).toObservable()
                        }
                    } else {
                        // Errors that are not retryable pass straight through and end the stream
                        // without a retry.
                        Observable.error(throwable)
                    }
                }
            }
        }
    }

    class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type
    ) : ObservableTransformer<ResponseOrderItemsExtraProduct, ResponseOrderItemsExtraProduct> {
        override fun apply(upstream: Observable<ResponseOrderItemsExtraProduct>): Observable<ResponseOrderItemsExtraProduct> {
            // The finished signal is sent on the first value and again on error, completion or
            // disposal, so it can reach the handler more than once per call.
            return upstream
                .doOnSubscribe { showLoading() }
                .doOnNext { hideLoading() }
                .doOnError { hideLoading() }
                .doFinally { hideLoading() }
        }

        fun showLoading() {
            apiHandler.emitLoadingStarted(loadingType)
        }

        fun hideLoading() {
            apiHandler.emitLoadingFinished(loadingType)
        }
    }

    class AlertOnErrorTransformer(
        private val apiHandler: ApiHandler,
        private val retryEnabled: Boolean,
        private val errorType: ErrorType,
        private val message: String
    ) : ObservableTransformer<ResponseOrderItemsExtraProduct, ResponseOrderItemsExtraProduct> {

        override fun apply(upstream: Observable<ResponseOrderItemsExtraProduct>): Observable<ResponseOrderItemsExtraProduct> {
            // doOnError only observes the error, so subscribers downstream still receive it.
            return upstream.doOnError(ErrorConsumer(apiHandler, retryEnabled, errorType, message))
        }

        class ErrorConsumer(
            private val apiHandler: ApiHandler,
            private val retryEnabled: Boolean,
            private val errorType: ErrorType,
            private val message: String
        ) : Consumer<Throwable> {
            override fun accept(error: Throwable) {
                // Only the throwable and the error type reach the handler, and retryEnabled and
                // message are not forwarded.
                apiHandler.handleError(
                    t = error,
                    customErrorMessageType = errorType)
            }
        }
    }
}
