/*
 * Posts the additional products for one shopping cart item and returns the updated cart that the
 * server sends back. The network call is wrapped in retry logic first, then unwrapped to its data,
 * and any error that remains is reported to the api handler. Loading started and finished signals
 * are emitted around the call, and each cart that arrives is written to the local data bridge.
 * Each execute call keeps its own retry counter.
 */
package com.rallemex.rallemex.network.usecases.checkout

import api.ApiService
import api.LocalDataBridge
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.AdditionalProductRequest
import app.model6.ShoppingCartViewModel
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.data.ApiResponse
import com.squareup.moshi.Json
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class AdditionalProductsPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    val localDataBridge: LocalDataBridge
) : AbstractSubscriber<AdditionalProductsPostUseCase.Request, ShoppingCartViewModel>() {

    override fun execute(params: Request): Observable<ShoppingCartViewModel> {
        val csobservable = csApi.postAdditionalProducts(params)

        // The counter is created for each execute call and shared with RetryTransformer, so it
        // keeps its count across the resubscriptions that retryWhen makes.
        val attempts = Ref.IntRef()

        // Retry wraps only the raw network call, so the map and doOnError further down see just
        // the final outcome.
        return csobservable.compose(RetryTransformer(attempts = attempts, shouldRetry = true, apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map {
                it.data

            }
            .doOnError {
                // This runs only for a non-retryable error, or when the debounced retry path
                // fails.
                apiHandler.handleError(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
            .doOnNext {
                // The cart is saved on the main thread, after the loading finished signal for that
                // item.
                localDataBridge.updateCart(it, true)
            }
    }

    class RetryTransformer(
        private val attempts: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<ShoppingCartViewModel>, ApiResponse<ShoppingCartViewModel>> {

        // Retryable errors are retried up to 5 times, after that the api handler takes over
        override fun apply(observable: Observable<ApiResponse<ShoppingCartViewModel>>): ObservableSource<ApiResponse<ShoppingCartViewModel>> {
            return observable.retryWhen { flow ->
                flow.flatMap { throwable ->
                    if (!RetryUtils.isRetryableError(throwable)) {
                        // An error from this inner observable ends retryWhen and sends the
                        // throwable downstream.
                        Observable.error<Throwable>(throwable)
                    } else {
                        // The counter is incremented before the check, so retryable errors 1 to 4
                        // each wait 5000 ms and resubscribe. The fifth goes to the else branch.
                        // With shouldRetry false, the first retryable error goes there.
                        if (++attempts.element < 5 && shouldRetry) {
                            Observable.timer(5000, TimeUnit.MILLISECONDS)
                        } else {
                            Observable.fromPublisher(
                                runCatching {
                                    // Resetting the counter gives another four timed retries after
                                    // a debounced retry resubscribes.
                                    attempts.element = 0
                                    apiHandler.getDebouncedRetry()
                                }
                                    .getOrElse { Flowable.error(throwable) }
                            )
                        }
                    }
                }
            }
        }
    }

    class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<ShoppingCartViewModel, ShoppingCartViewModel> {
        override fun apply(upstream: Observable<ShoppingCartViewModel>): ObservableSource<ShoppingCartViewModel> {
            return upstream
                .doOnSubscribe {
                    apiHandler.emitLoadingStarted(type)
                }
                .doOnNext {
                    // On success, finished is emitted at the first item and again in doFinally.
                    apiHandler.emitLoadingFinished(type)
                }
                .doOnError {
                    apiHandler.emitLoadingFinished(type)
                }
                .doFinally {
                    apiHandler.emitLoadingFinished(type)
                }
        }
    }

    data class Request(
        @Json(name = "shoppingCartItemIdentifier")
        val shoppingCartItemIdentifier: String,

        @Json(name = "additionalProducts")
        val additionalProducts: List<AdditionalProductRequest>
    )
}
