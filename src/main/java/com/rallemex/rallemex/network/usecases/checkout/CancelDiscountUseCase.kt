/*
 * Cancels the cart discount on the server and clears it from local data, retrying failed calls.
 * cancelDiscount sends the request through CancelDiscountRetryTransformer, unwraps the returned
 * cart, clears its discount through LocalDataBridge and hands errors to apiHandler.handleError.
 * The retry notifier and error handler share one counter created per call and decide between a
 * timed resubscription, the handler's retry flow or passing the error on.
 */
package com.rallemex.rallemex.network.usecases.checkout

import java.util.concurrent.TimeUnit

import api.ApiService
import api.LocalDataBridge
import app.core.AbstractSubscriber
import app.model6.ShoppingCartViewModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import app.apihandler.isRetryable

class CancelDiscountUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val localDataBridge: LocalDataBridge,
) : AbstractSubscriber<CancelDiscountUseCase.Request, ShoppingCartViewModel>() {

    /**
     * binCamping is passed unchanged as the only argument to csApi.cancelDiscount.
     */
    data class Request(
        val binCamping: Boolean,
    )

    override fun execute(request: Request): Observable<ShoppingCartViewModel> {
        return cancelDiscount(request)
    }

    fun cancelDiscount(request: Request): Observable<ShoppingCartViewModel>{
        // Failure counter shared by the retry transformer's handlers
        val retryCount = Ref.IntRef()
        // removeDiscount runs in doOnNext before observeOn, so the local discount is cleared off
        // the main thread and before any subscriber receives the cart. Unlike the bank lookup, no
        // loading events are emitted here.
        return csApi.cancelDiscount(request.binCamping)
            .compose(CancelDiscountRetryTransformer(retryCount = retryCount, retry = true, apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .doOnNext { removeDiscount(it) }
            .doOnError {
                apiHandler.handleError(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    internal fun removeDiscount(qc: ShoppingCartViewModel) {
        localDataBridge.clearDiscount(qc)
    }

    class CancelDiscountRetryTransformer (
        private val retryCount: Ref.IntRef,
        private val retry: Boolean,
        private val apiHandler: ApiHandler,
    ) : ObservableTransformer<ApiResponse<ShoppingCartViewModel>, ApiResponse<ShoppingCartViewModel>> {

        override fun apply(upstream: Observable<ApiResponse<ShoppingCartViewModel>>): Observable<ApiResponse<ShoppingCartViewModel>> {
            return upstream
                .retryWhen(
                    CancelDiscountRetryNotifier(
                        retryCount = retryCount,
                        retry = retry,
                        apiHandler = apiHandler
                    )
                )
        }

        class CancelDiscountRetryNotifier(
            private val retryCount: Ref.IntRef,
            private val retry: Boolean,
            private val apiHandler: ApiHandler,
        ) : Function1<Observable<Throwable>, ObservableSource<*>> {

            /**
             * Each failure is mapped through flatMap with unbounded concurrency. An emission from
             * the returned source resubscribes to the cancel request, and an error ends the
             * stream.
             */
            override fun invoke(errors: Observable<Throwable>): ObservableSource<*> {
                val errorHandler = CancelDiscountRetryErrorHandler(
                    retryCount = retryCount,
                    retry = retry,
                    apiHandler = apiHandler
                )

                return errors.flatMap(
                    errorHandler, Integer.MAX_VALUE)
            }
        }

        class CancelDiscountRetryErrorHandler(
            private val retryCount: Ref.IntRef,
            private val retry: Boolean,
            private val apiHandler: ApiHandler,
        ) : Function1<Throwable, ObservableSource<out Any>> {

            // Past the retry limit the counter is reset and the handler's retry flow takes over,
            // falling back to the original error if that flow cannot be obtained.
            override fun invoke(failure: Throwable): ObservableSource<out Any> {
                // With retry true, retryable failures one to four raise the counter to 1 through
                // 4, and each resends the cancel request after 2500 ms. The fifth failure reaches
                // the else branch. Non-retryable failures are passed straight on as errors.
                return if (failure.isRetryable()) {
                    this.retryCount.element = retryCount.element + 1
                    if (this.retryCount.element < 5 && retry) {
                        Observable.timer(2500L, TimeUnit.MILLISECONDS)
                    }else {
                        val retryFlow = runCatching {
                            // The counter is zeroed before getDebouncedRetry is called, so it is
                            // reset even when that call throws and the original failure is
                            // returned.
                            retryCount.element = 0
                            apiHandler.getDebouncedRetry()
                        }.getOrDefault(Flowable.error<Any>(failure))
                        Observable.fromPublisher(retryFlow)
                    }

                } else {
                    Observable.error(failure)
                }

            }
        }
    }
}
