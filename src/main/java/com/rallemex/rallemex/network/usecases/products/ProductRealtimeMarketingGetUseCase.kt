/*
 * Fetches realtime marketing data for the products in a request. execute builds a deduplicated
 * list of product group ids and sends it with the request link to the API. Retryable failures go
 * through RetryTransformer, the response passes through ResponseMapper, and the result is
 * delivered on the Android main thread. Each retry resubscribes to everything above retryWhen, so
 * the id list is rebuilt and the call is repeated. The nested retry handlers share one IntRef
 * counter that is created with the transformer.
 */
package com.rallemex.rallemex.network.usecases.products

import app.apihandler.RETRY_DELAY_MILLIS
import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.ProductViewModel
import app.model6.RealtimeMarketingModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import app.apihandler.isRetryableError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref.IntRef
import mapper.ResponseMapper

class ProductRealtimeMarketingGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ProductRealtimeMarketingGetUseCase.Request, RealtimeMarketingModel>() {


    /**
     * Operator order matters here: mapping and doOnError sit below the retry, so mapping errors
     * are never retried, and doOnError sees only errors the retry lets through or the mapping
     * raises.
     */
    override fun execute(request: Request): Observable<RealtimeMarketingModel> {
        return Observable.create<List<String?>> { emitter -> emitMarketingProducts(request, emitter) }
            .flatMap { fetchMarketingSource(request, it) }
            .compose(RetryTransformer(apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper<RealtimeMarketingModel>())
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only products without an adsModel are sent; for group ids 7, 7 and 9 the emitted list is
     * ["7", "9"]. If no product qualifies, the source completes without a value, so no request is
     * made and execute completes empty.
     */
    private fun emitMarketingProducts(
        request: Request,
        emitter: ObservableEmitter<List<String?>>
    ) {
        if (emitter.isDisposed) return
        val productGroupIds = request.products
            .filter { it.adsModel == null }
            .map { it.productGroupId.toString() }
            .distinct()
            .toList()
        if (productGroupIds.isNotEmpty()) {
            emitter.onNext(productGroupIds)
        }
        emitter.onComplete()
    }

    fun fetchMarketingSource(
        request: Request,
        productIds: List<String?>
    ): Observable<ApiResponse<RealtimeMarketingModel>> {
        return csApi.getRealtimeProductList(request.link, productIds)
            .toObservable()
    }

    /**
     * A new transformer is built on each execute call, so with the default IntRef every call
     * starts counting at zero.
     */
    class RetryTransformer(
        private val retryCount: IntRef = IntRef(),
        private val retryOnError: Boolean = true,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<RealtimeMarketingModel>, ApiResponse<RealtimeMarketingModel>> {

        override fun apply(upstream: Observable<ApiResponse<RealtimeMarketingModel>>): ObservableSource<ApiResponse<RealtimeMarketingModel>> {
            return upstream.retryWhen(RetryWhenHandler(retryCount, retryOnError, apiHandler))
        }

        class RetryWhenHandler(
            private val retryCount: IntRef,
            private val retryOnError: Boolean,
            private val apiHandler: ApiHandler
        ) : (Observable<Throwable>) -> ObservableSource<*> {

            /**
             * Each error from upstream is mapped to a source: an item from that source triggers a
             * resubscription, and an error from it ends the stream.
             */
            override fun invoke(flow: Observable<Throwable>): ObservableSource<*> =
                flow.flatMap(RetryErrorMapper(retryCount, retryOnError, apiHandler))

            // Retryable errors are retried after a delay up to 5 times, then handed to the api handler's retry stream
            class RetryErrorMapper(
                private val retryCount: IntRef,
                private val retryOnError: Boolean,
                private val apiHandler: ApiHandler
            ) : (Throwable) -> ObservableSource<*> {

                override fun invoke(error: Throwable): ObservableSource<*> =
                    if (error.isRetryableError()) {
                        // The counter is bumped before the check. Errors one to four wait
                        // RETRY_DELAY_MILLIS and then resubscribe. The fifth error, or any error
                        // when retryOnError is false, falls to the debounced retry.
                        if (++retryCount.element < 5 && retryOnError) {
                            Observable.timer(RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                        } else {
                            try {
                                // This is the only reset, so after the debounced retry the timed
                                // retries start again from zero.
                                retryCount.element = 0
                                apiHandler.getDebouncedRetry().toObservable()
                            } catch (e: Throwable) {
                                // If obtaining the debounced retry throws, the original error ends
                                // the stream instead.
                                Flowable.error<Any>(error).toObservable()
                            }
                        }
                    } else {
                        // Non-retryable errors end the stream unchanged.
                        Observable.error<Throwable>(error)
                    }
            }
        }
    }

    /**
     * link is passed to the API as given, together with the filtered ids.
     */
    data class Request(
        val link: String,
        val products: List<ProductViewModel>
    )
}
