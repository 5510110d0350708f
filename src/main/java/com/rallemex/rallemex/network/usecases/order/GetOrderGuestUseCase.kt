/*
 * Loads a guest's orders by fetching order headers, then running the anonymous orders use case for
 * the request's two identifiers and copying the headers' banners onto its result. Only the header
 * call goes through RetryTransformer. The combined result is delivered on the Android main thread,
 * and errors go to the api handler. LoadingTransformer emits MAIN loading started on subscribe and
 * loading finished on each next, error and final termination.
 */
package com.rallemex.rallemex.network.usecases.order

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.CustomerOrders
import app.order2.OrderHeaderModel
import com.rallemex.corev2.data.ApiResponse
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
import kotlin.jvm.internal.Ref
import reporting.ErrorReporter
import mapper.ResponseMapper

class GetOrderGuestUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val getOrdersAnonymousUseCase: GetOrdersAnonymousUseCase
) : AbstractSubscriber<GetOrderGuestUseCase.Request, CustomerOrders>() {

    data class Request(
        val p1: String?,
        val p2: String?,
    )

    /**
     * The counter lives in one IntRef. executeRequest creates a fresh one per call, so retry
     * counts never carry over between calls.
     */
    private class RetryTransformer(
        private val ref: Ref.IntRef,
        private val retryAllowed: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<OrderHeaderModel>, ApiResponse<OrderHeaderModel>> {

        override fun apply(observable: Observable<ApiResponse<OrderHeaderModel>>): ObservableSource<ApiResponse<OrderHeaderModel>> {
            // Retryable errors are retried after a short delay up to five times,
            // after that the api handler's retry stream decides; other errors pass through.
            return observable.retryWhen { flow ->
                flow.flatMap<Any> { error ->
                    if (RetryUtils.isRetryableError(error)) {
                        // Each retryable error adds one. For example, errors one to four give
                        // counts 1 to 4, each below 5, so the source is resubscribed after 500 ms.
                        // The fifth error gives 5 and moves to the api handler branch.
                        ref.element++
                        if (ref.element < 5 && retryAllowed) {
                            Observable.timer(500, TimeUnit.MILLISECONDS)
                        } else {
                            // If getDebouncedRetry throws, the original error is emitted instead,
                            // which ends the retries.
                            runCatching {
                                // Resetting before the hand-off means that once the handler's
                                // stream lets the source resubscribe, the next errors again get
                                // the short 500 ms retries.
                                ref.element = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrElse { Flowable.error(error) }.toObservable()
                        }
                    } else {
                        // A non-retryable error ends the stream at once, without any delay.
                        Observable.error(error)
                    }
                }
            }
        }
    }

    private class LoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<CustomerOrders, CustomerOrders> {
        override fun apply(observable: Observable<CustomerOrders>): ObservableSource<CustomerOrders> {
            return observable
                .doOnSubscribe(ShowLoading(handler, type))
                .doOnNext(HideOnNext(handler, type))
                .doOnError(HideOnError(handler, type))
                .doFinally(HideOnFinally(handler, type))
        }
    }

    /**
     * These four callbacks are attached in LoadingTransformer. Only ShowLoading starts loading;
     * the other three report it finished.
     */
    class ShowLoading(private val handler: ApiHandler, private val type: LoadingState.Type) : (Disposable) -> Unit {
        override  fun invoke(disposable: Disposable) {
            handler.emitLoadingStarted(type)
        }
    }

    class HideOnNext(private val handler: ApiHandler, private val type: LoadingState.Type) : (Any?) -> Unit {
        override fun invoke(value: Any?) {
            handler.emitLoadingFinished(type)
        }
    }

    class HideOnError(private val handler: ApiHandler, private val type: LoadingState.Type) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            handler.emitLoadingFinished(type)
        }
    }

    class HideOnFinally(private val handler: ApiHandler, private val type: LoadingState.Type) : Action {
        override fun run() {
            handler.emitLoadingFinished(type)
        }
    }

    override fun executeRequest(request: Request): Observable<CustomerOrders> {
        val p1 = request.p1
        val p2 = request.p2
        // A null or empty identifier is logged and yields an empty Observable. It completes
        // without emitting, so no request, error handling or loading event follows.
        if (p1 == null || p1.isEmpty() || p2 == null || p2.isEmpty()) {
            ErrorReporter.getInstance().log("GetOrderGuestUseCase call p1 = $p1 p2 = $p2")
            return Observable.empty()
        }
        return csApi.getOrdersHeader()
            .compose(RetryTransformer(Ref.IntRef(), true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper<OrderHeaderModel>(4))
            .flatMap { headers -> createOrderObservable(this, request, headers) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    /**
     * This changes the payload in place, setting its orderAlt banners, and returns that same
     * object.
     */
    private fun attachHeaders(headers: OrderHeaderModel, it: GetOrdersAnonymousUseCase.Response) : CustomerOrders {
        val orders = it.payload
        orders.orderAlt.banners = headers.banners
        return orders
    }

    companion object {
        /**
         * The guest's orders once the headers came: the anonymous orders call for the request's
         * two identifiers, with the headers' banners attached.
         */
        @JvmStatic
        fun createOrderObservable(useCase: GetOrderGuestUseCase, request: Request, headers: OrderHeaderModel): Observable<CustomerOrders> =
            useCase.getOrdersAnonymousUseCase.execute(
                GetOrdersAnonymousUseCase.Request(request.p1.orEmpty(), request.p2.orEmpty())
            ).map { response -> useCase.attachHeaders(headers, response) }
    }
}
