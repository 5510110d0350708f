/*
 * Loads recommended products for a product detail screen and wraps them in a Result. The chain
 * reads the recommended-product count from the general settings, requests that many
 * recommendations for the product code, and maps the response through the shared product-mapping
 * use case. The retry classes nest: the transformer builds a flow handler, and the flow handler
 * builds a RetryOnError for each error. All three share one mutable attempt counter, which execute
 * creates fresh for each call.
 */
package com.rallemex.rallemex.network.usecases.products

import app.apihandler.RetryUtils
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.corev2.managers.ApiHandler
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import app.model6.ProductViewModel
import app.ui3.intOrZero
import com.rallemex.rallemex.network.usecases.ani.AniProductMapUseCase
import com.seltavel.ani.Ani

class ProductDetailRecommendedUseCase(
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour,
    private val aniProductMapUseCase: AniProductMapUseCase
) : AbstractSubscriber<ProductDetailRecommendedUseCase.Request, ProductDetailRecommendedUseCase.Result>() {

    /**
     * Each call builds a new chain and a new counter, so retry counts never carry over between
     * separate requests.
     */
    override fun execute(request: Request): Observable<Result> {
        // A missing or unusable count becomes 0 through intOrZero. It is still passed to the
        // recommendation request as it stands.
        val observable = appBehaviour.generalSettings
            .map { it.settings.recommendedProductCount.intOrZero() }
            .flatMap { productCount ->
                Ani.recommendedProducts(
                    request.productCode,
                    productCount
                )
            }
            .flatMap(aniProductMapUseCase::execute)
            .map { products ->
                Result(products = products)
            }

        // Retries wrap the whole chain, so each retry reads the settings again and repeats the
        // request. doOnError runs only after the retry logic gives up, so handleError sees just
        // the final error.
        return observable
            .compose(
                ObservableTransformerRetry(
                    ref = Ref.IntRef(),
                    retry = true,
                    handler = apiHandler
                )
            )
            .subscribeOn(Schedulers.io())
            .doOnError { apiHandler.handleError(it) }
    }

    /**
     * The transformer is created once per execute call, so the counter it holds is shared by every
     * resubscription of that chain.
     */
    private class ObservableTransformerRetry(
        private val ref: Ref.IntRef,
        private val retry: Boolean,
        private val handler: ApiHandler
    ) : ObservableTransformer<Result, Result> {
        override fun apply(observable: Observable<Result>): ObservableSource<Result> {
            val flowHandler = RetryFlowHandler(ref, retry, handler)

            return observable
                .retryWhen { flow -> flowHandler.applyRetryWhen(flow) }
        }
    }

    private class RetryFlowHandler(
        private val ref: Ref.IntRef,
        private val retry: Boolean,
        private val handler: ApiHandler
    ) {
        /**
         * Each error emitted by retryWhen is turned into a source. An emission from that source
         * triggers a resubscription, and an error from it ends the chain.
         */
        fun applyRetryWhen(flow: Observable<Throwable>): ObservableSource<*> {
            return flow.flatMap { throwable: Throwable ->
                val onError = RetryOnError(ref, retry, handler)
                onError.resolveRetry(throwable)
            }
        }
    }

    private class RetryOnError(
        private val ref: Ref.IntRef,
        private val retry: Boolean,
        private val handler: ApiHandler
    ) {
        // Retryable errors are retried right away a few times; after that the counter
        // is reset and the handler's retry signal decides whether to resubscribe.
        fun resolveRetry(throwable: Throwable): ObservableSource<*> {
            // Errors that RetryUtils does not class as retryable end the chain at once and never
            // touch the counter.
            return if (RetryUtils.isRetryableError(throwable)) {
                // Example: the first four retryable failures move the counter from 1 to 4, and
                // each one resubscribes at once. The fifth failure reaches 5, resets the counter
                // and defers to the handler.
                ref.element++
                if (ref.element >= 5 || !retry) {
                    ref.element = 0
                    // runCatching only catches an exception thrown while getting the retry source.
                    // An error emitted later by that Flowable still ends the chain.
                    runCatching {
                        handler.getDebouncedRetry()
                    }.getOrDefault(Flowable.error<Any>(throwable)).toObservable()
                } else {
                    // A zero-delay timer emits once, which makes retryWhen resubscribe
                    // immediately.
                    Observable.timer(0L, TimeUnit.MILLISECONDS)
                }
            } else {
                Observable.error<Any>(throwable)
            }
        }
    }

    data class Request(
        val firstProductDetailValueId: Int,
        val productCode: String,
        val productId: Int
    )

    data class Result(
        val products: List<ProductViewModel>
    )

    /**
     * Unlike execute, this helper skips the settings lookup, the mapping and the retry handling.
     */
    companion object {
        /** The similar-products request for the product, asking for productCount items. */
        fun createRequestObservable(request: Request, productCount: Int) = Ani.recommendedProducts(request.productCode, productCount)
    }
}
