/*
 * Sends a quantity change for one shopping cart item to the API and turns the reply into a
 * shopping cart model. The request goes through a retry transformer and then a loading-state
 * transformer. The response is mapped with ResponseMapper and handed to the local data bridge
 * before it is delivered on the main thread. The retry transformer shares a mutable counter
 * created fresh for each execute call, and errors that survive retrying are passed to the
 * handler's error callback.
 */
package com.rallemex.rallemex.network.usecases.checkout

import api.ApiService
import api.LocalDataBridge
import app.apihandler.RetryUtils
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import app.core.AbstractSubscriber
import app.apihandler.isRetryableError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.model6.ShoppingCartViewModel

class UpdateShoppingCartItemQuantityPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    val localDataBridge: LocalDataBridge
) : AbstractSubscriber<UpdateShoppingCartItemQuantityPostUseCase.Request, ShoppingCartViewModel>() {

    data class Request(
        @Json(name = "shoppingCartItemIdentifier")
        val shoppingCartItemIdentifier: String,
        @Json(name = "quantity")
        val quantity: Int
    )

    override fun execute(request: Request): Observable<ShoppingCartViewModel> {
        /**
         * Each call gets its own counter, so every request starts with a full retry budget. The
         * transformer increments it and resets it to zero.
         */
        val retryCount = Ref.IntRef()
        /**
         * The cart update runs on the io scheduler because it comes before observeOn. Downstream
         * consumers and handleError run on the main thread.
         */
        return csApi.updateShoppingCartItemQuantity(request)
            .subscribeOn(Schedulers.io())
            .compose(
                RetryTransformer(
                    retryCount = retryCount,
                    shouldRetry = true,
                    apiHandler = apiHandler
                )
            )
            .compose(
                LoadingStateTransformer(
                    apiHandler = apiHandler,
                    loadingType = LoadingState.Type.MAIN
                )
            )
            .map(ResponseMapper(4))
            .doOnNext { localDataBridge.updateCart(it!!, true) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
    }

    // Retries retryable errors after a delay up to five times, then falls back to the handler's retry stream
    private class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<ShoppingCartViewModel>,
            ApiResponse<ShoppingCartViewModel>> {
        override fun apply(upstream: Observable<ApiResponse<ShoppingCartViewModel>>): ObservableSource<ApiResponse<ShoppingCartViewModel>> {
            return upstream.retryWhen { flowableError ->
                flowableError.flatMap<Any> { error ->
                    when {
                        // Non-retryable errors are emitted again at once, which ends retryWhen
                        // with that error.
                        error.isRetryableError() -> {
                            // The pre-increment makes the first error count as 1. Counts 1 to 4
                            // get delayed retries, so there are four timed retries, and the fifth
                            // retryable error takes the fallback branch.
                            if (++retryCount.element < 5 && shouldRetry) {
                                Observable.timer(
                                    RetryUtils.RETRY_TIMEOUT_IN_MILLISECONDS,
                                    TimeUnit.MILLISECONDS
                                )
                            } else {
                                // The counter is reset before the handler's stream is asked for,
                                // so another full set of timed retries is available if that stream
                                // resubscribes. If getDebouncedRetry throws, the original error
                                // ends the chain.
                                val retryFlowable: Flowable<out Any> = try {
                                    retryCount.element = 0
                                    apiHandler.getDebouncedRetry()
                                } catch (subscriberException: Throwable) {
                                    Flowable.error<Any>(error)
                                }
                                retryFlowable.toObservable()
                            }
                        }
                        else -> Observable.error(error)
                    }
                }
            }
        }
    }

    /**
     * It is applied after the retry transformer, so the start event fires once per subscription,
     * not once per retry. Finish fires on the first item, on an error or on disposal.
     */
    private class  LoadingStateTransformer(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type
    ) : ObservableTransformer<ApiResponse<ShoppingCartViewModel>,
            ApiResponse<ShoppingCartViewModel>> {
        override fun apply(upstream: Observable<ApiResponse<ShoppingCartViewModel>>): ObservableSource<ApiResponse<ShoppingCartViewModel>> {
            return upstream
                .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                .doOnDispose { apiHandler.emitLoadingFinished(loadingType) }
        }
    }
}
