/*
 * Loads one order's detail: the header call runs first, and for each header result the detail call
 * runs, takes the header's banners and is zipped with the app's general settings before it is
 * delivered on the Android main thread. Each network call goes through a retryWhen policy that
 * counts retryable errors in an IntRef, waits 2.5 s between early attempts and then hands over to
 * the ApiHandler's debounced retry. Loading transformers report the start and finish of the MAIN
 * loading type to the same handler, and errors are passed to its handleError.
 */
package com.rallemex.rallemex.network.usecases.order

import java.util.concurrent.TimeUnit

import api.ApiService
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import app.order2.OrderHeaderModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.model6.CustomerOrders
import app.model6.GeneralSettingsModel
import app.apihandler.RetryUtils

/**
 * execute is the entry point; it calls the companion's executeWithHeaders once per header
 * emission, passing itself so the companion can reach the private constructor fields.
 */
class OrderDetailUseCase2(private val csApi: ApiService, private val apiHandler: ApiHandler, private val appBehavior: AppBehaviour) :
        AbstractSubscriber<OrderDetailUseCase2.Request, CustomerOrders>() {

    companion object {
        /**
         * Count of retryable errors at which the handlers stop retrying on a timer: with 5, errors
         * 1 to 4 each wait 2.5 s before a resubscribe, and the fifth goes to the debounced retry.
         */
        private const val ERROR_MESSAGE_THRESHOLD = 5

        /**
         * The order's detail once its headers came: the detail call (retried with delay), the
         * headers' banners attached and the settings' AR message time copied in.
         */
        @JvmStatic
        fun executeWithHeaders(useCase: OrderDetailUseCase2, request: Request, headers: OrderHeaderModel): Observable<CustomerOrders> {
            // zipWith later pairs the nth order with the nth settings emission, so nothing comes
            // out until generalSettings has emitted too, and an error on either side ends the
            // stream.
            val orderDetailObs = useCase.csApi.getOrderDetail(request.orderId)
            // A new counter for each call, shared by every retry of this detail stream but not by
            // the header stream's counter in execute.
            val detailRetryCount = Ref.IntRef()
            // retryWhen sits before subscribeOn, so the first request and every resubscription it
            // triggers run on the io scheduler.
            val detail = orderDetailObs.compose(RetryWithDelayTransformer(detailRetryCount, true, useCase.apiHandler)).subscribeOn(Schedulers.io())
            // attach the loaded header data to the order before combining it with the settings
            return ObservableMap(ObservableMap(detail, ResponseMapper(4)), Function { order: CustomerOrders ->
                order.orderAlt.banners = headers.banners
                // The mutated instance is passed on; the later data-class copy is shallow, so the
                // banners set on orderAlt here are kept.
                order
            })
                    .zipWith(useCase.appBehavior.generalSettings, BiFunction { order: CustomerOrders, generalSettings: GeneralSettingsModel ->
                        order.copy(arMessageTimeAndroid = generalSettings.settings.arMessageTimeAndroid)
                    })
                    .doOnError { t ->
                        useCase.apiHandler.handleError(t)
                    }
                    .compose(LoadingTransformer(useCase.apiHandler, LoadingState.Type.MAIN))
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * The id goes unchanged to getOrderDetail.
     */
    data class Request(val orderId: String)

    override fun execute(request: Request): Observable<CustomerOrders> {
        val headerObs = csApi.getOrderHeader()
        val retryCount = Ref.IntRef()
        /**
         * The header request gets the same retry policy as the detail request, but with its own
         * counter.
         */
        val subscribed = headerObs.compose(RetryTransformer(retryCount, true, apiHandler)).subscribeOn(Schedulers.io())
        /**
         * The flatMap concurrency is unbounded, so each header emission starts its own detail
         * chain and the results are merged. An error from the detail chain passes that chain's
         * doOnError and then this one, so handleError is called in both.
         */
        return ObservableMap(subscribed, ResponseMapper(4))
                .flatMap({ headers: OrderHeaderModel -> executeWithHeaders(this, request, headers) }, Int.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { t ->
                    apiHandler.handleError(t)
                }
                .compose(LoadingStateTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    /**
     * Started is reported on subscribe; finished is reported on each item, on error and again on
     * termination or disposal, so one successful run reports finished at least twice. Because the
     * inner chain carries LoadingTransformer, one run of execute also reports started twice.
     */
    private class LoadingStateTransformer(val apiHandler: ApiHandler,
                                          val type: LoadingState.Type)
        : ObservableTransformer<CustomerOrders, CustomerOrders> {

        override fun apply(upstream: Observable<CustomerOrders>): ObservableSource<CustomerOrders> {
            return upstream
                    .doOnSubscribe(Consumer<Disposable> {
                                apiHandler.emitLoadingStarted(type)
                            })
                    .doOnNext(Consumer<CustomerOrders> {
                        apiHandler.emitLoadingFinished(type)
                    })
                    .doOnError(Consumer<Throwable> {
                        apiHandler.emitLoadingFinished(type)
                    })
                    .doFinally(Action {
                        apiHandler.emitLoadingFinished(type)
                    })
        }
    }

    private class RetryWithDelayFlowFunction(
        private val retryCount: Ref.IntRef,
        private val retryValue: Boolean,
        private val apiHandler: ApiHandler
    ) : Function<Observable<Throwable>, ObservableSource<*>> {

        override fun apply(t: Observable<Throwable>): ObservableSource<*> {
            // Each upstream error becomes one inner stream; retryWhen resubscribes to the source
            // when an inner stream emits, and ends with its error when it fails. Unbounded
            // concurrency keeps a pending timer from holding back later errors.
            return t.flatMap(RetryWithDelayErrorHandler(retryCount, retryValue, apiHandler), Int.MAX_VALUE)
        }
    }

    private class RetryWithDelayErrorHandler(
        private val retryCount: Ref.IntRef,
        private val retryValue: Boolean,
        private val apiHandler: ApiHandler
    ) : Function<Throwable, ObservableSource<out Any>> {

        // retries up to the threshold, then falls back to the handler's retry stream
        override fun apply(t: Throwable): ObservableSource<out Any> {
            // Errors that are not retryable are not counted and end the stream at once through the
            // error branch.
            if (RetryUtils.isRetryableError(t)) {
                retryCount.element += 1
                // When retryValue is false, every retryable error goes straight to the debounced
                // retry.
                if (retryCount.element < ERROR_MESSAGE_THRESHOLD && retryValue) {
                    return Observable.timer(2500L, TimeUnit.MILLISECONDS)
                } else {
                    // The counter is reset before the handler is asked, so after the handoff later
                    // errors again get up to four timed retries. If getDebouncedRetry throws, the
                    // original error is emitted instead.
                    val retry = runCatching {
                        retryCount.element = 0
                        apiHandler.getDebouncedRetry()
                    }.getOrDefault(Flowable.error<Any>(t))
                    return ObservableFromPublisher(retry)
                }
            } else {
                return Observable.error(t)
            }
        }
    }

    /**
     * Applies the retry policy to the detail call's raw ApiResponse stream, before ResponseMapper
     * turns it into CustomerOrders.
     */
    private class RetryWithDelayTransformer(
        private val retryCount: Ref.IntRef,
        private val retryValue: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<CustomerOrders>, ApiResponse<CustomerOrders>> {

        override fun apply(upstream: Observable<ApiResponse<CustomerOrders>>): ObservableSource<ApiResponse<CustomerOrders>> {
            return ObservableRetryWhen(upstream, RetryWithDelayFlowFunction(retryCount, retryValue, apiHandler))
        }
    }

    /**
     * Emits the same loading events as LoadingStateTransformer and wraps only the detail chain
     * inside executeWithHeaders.
     */
    private class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<CustomerOrders, CustomerOrders> {

        override fun apply(upstream: Observable<CustomerOrders>): ObservableSource<CustomerOrders> {
            return upstream
                .doOnSubscribe(Consumer<Disposable> { apiHandler.emitLoadingStarted(type) })
                .doOnNext(Consumer<CustomerOrders> { apiHandler.emitLoadingFinished(type) })
                .doOnError(Consumer<Throwable> { apiHandler.emitLoadingFinished(type) })
                .doFinally(Action { apiHandler.emitLoadingFinished(type) })
        }
    }

    /**
     * Follows the same policy as RetryWithDelayFlowFunction, here for the header stream.
     */
    private class RetryFlowFunction(
        private val retryCount: Ref.IntRef,
        private val retryValue: Boolean,
        private val apiHandler: ApiHandler
    ) : Function<Observable<Throwable>, ObservableSource<*>> {

        override fun apply(t: Observable<Throwable>): ObservableSource<*> {
            return t.flatMap(RetryErrorHandler(retryCount, retryValue, apiHandler), Int.MAX_VALUE)
        }
    }

    private class RetryErrorHandler(
        private val retryCount: Ref.IntRef,
        private val retryValue: Boolean,
        private val apiHandler: ApiHandler
    ) : Function<Throwable, ObservableSource<out Any>> {

        // retries up to the threshold, then falls back to the handler's retry stream
        override fun apply(t: Throwable): ObservableSource<out Any> {
            if (RetryUtils.isRetryableError(t)) {
                retryCount.element += 1
                // Example: the first four retryable errors raise the count to 1, 2, 3 and 4, all
                // below 5, so each waits 2500 ms. The fifth makes it 5, which resets it to 0 and
                // switches to the debounced retry.
                return if (retryCount.element < ERROR_MESSAGE_THRESHOLD && retryValue) {
                    Observable.timer(2500L, TimeUnit.MILLISECONDS)
                } else {
                    val retry = runCatching {
                        retryCount.element = 0
                        apiHandler.getDebouncedRetry()
                    }.getOrDefault(Flowable.error<Any>(t))
                    ObservableFromPublisher(retry)
                }
            } else {
                return Observable.error(t)
            }
        }
    }

    /**
     * The header counterpart of RetryWithDelayTransformer, applied before the header response is
     * mapped.
     */
    private class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val retryValue: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<OrderHeaderModel>, ApiResponse<OrderHeaderModel>> {

        override fun apply(upstream: Observable<ApiResponse<OrderHeaderModel>>): ObservableSource<ApiResponse<OrderHeaderModel>> {
            return ObservableRetryWhen(upstream, RetryFlowFunction(retryCount, retryValue, apiHandler))
        }
    }
}
