/*
 * Removes shopping cart items through the API, then reloads the cart and emits the reloaded
 * ShoppingCartViewModel on the Android main thread. The removal call runs on the io scheduler, is
 * retried by RetryTransformer and reports loading through LoadingStateTransformer, both using the
 * shared ApiHandler. Errors reaching the end go to ApiHandler.handleError.
 */
package com.rallemex.rallemex.network.usecases.checkout

import api.ApiService
import app.apihandler.RetryUtils
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mapper.ResponseMapper
import app.model6.ShoppingCartViewModel

class RemoveShoppingCartPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    val checkShoppingCartGetUseCase: CheckShoppingCartGetUseCase
) : AbstractSubscriber<Any?, Any>() {

    /**
     * Moshi serialises the list under the key shoppingCartItemIdentifier, and the list may be
     * null.
     */
    data class Request(
        @field:Json(name = "shoppingCartItemIdentifier")
        val shoppingCartItemIdentifier: List<String>?
    )

    /**
     * params must be a Request, otherwise the cast throws ClassCastException.
     */
    override fun buildObservable(params: Any?): Observable<*> {
        return execute(params as Request)
    }

    fun execute(requestParams: Request): Observable<ShoppingCartViewModel> {
        // Retry is composed before the loading transformer, so loading starts once per
        // subscription, not once per retry. The mapped removal response is dropped, because
        // flatMap replaces it with the reloaded cart.
        return csApi.removeShoppingCartItem(requestParams)
            .subscribeOn(Schedulers.io())
            .compose(RetryTransformer(apiHandler))
            .compose(LoadingStateTransformer(apiHandler, LoadingState.Type.MAIN))
            .map(ResponseMapper(4))
            .flatMap {
                // Reload the cart once the items are removed
                checkShoppingCartGetUseCase.execute(CheckShoppingCartGetUseCase.Request(true))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { apiHandler.handleError(it) }
    }

    class RetryTransformer(private val apiHandler: ApiHandler) :
        ObservableTransformer<ApiResponse<ShoppingCartViewModel>, ApiResponse<ShoppingCartViewModel>> {

        /**
         * Counts consecutive retryable failures on this transformer instance and is reset only at
         * the limit.
         */
        private var retryCount: Int = 0
        private val retryLimit: Int = 5
        private val shouldRetry: Boolean = true

        override fun apply(upstream: Observable<ApiResponse<ShoppingCartViewModel>>): ObservableSource<ApiResponse<ShoppingCartViewModel>> {
            // Each item the inner stream emits resubscribes to the removal call, and an error it
            // emits ends the whole stream.
            return upstream.retryWhen { errorFlow ->
                errorFlow.flatMap(t@{ throwable ->
                    if (!RetryUtils.isRetryable(throwable)) {
                        return@t Observable.error<Any>(throwable)
                    }

                    // Retryable errors are retried until the limit; then the counter resets
                    // and the handler's stream decides, falling back to the original error
                    if (++retryCount < retryLimit && shouldRetry) {
                        val unit = TimeUnit.MILLISECONDS
                        // With a limit of 5, failures one to four each wait 2500 ms and then
                        // retry, and the fifth goes to the ApiHandler.
                        Observable.timer(2500L, TimeUnit.MILLISECONDS)
                    } else {
                        // retryCount is reset before getDebouncedRetry runs, so it is zero even if
                        // that call throws.
                        val debouncedRetry = runCatching {
                            retryCount = 0
                            apiHandler.getDebouncedRetry()
                        }.getOrDefault(Flowable.error<Any>(throwable))
                        Observable.fromPublisher(debouncedRetry)
                    }
                }, Int.MAX_VALUE)
            }
        }
    }

    class LoadingStateTransformer(
        private val apiHandler: ApiHandler,
        private val loadingType: LoadingState.Type
    ) :
        ObservableTransformer<ApiResponse<ShoppingCartViewModel>, ApiResponse<ShoppingCartViewModel>> {

        override fun apply(upstream: Observable<ApiResponse<ShoppingCartViewModel>>): ObservableSource<ApiResponse<ShoppingCartViewModel>> {
            return upstream.doOnSubscribe {
                apiHandler.emitLoadingStarted(loadingType)
            }.doOnNext {
                // Finished is signalled on each item, on error and again in doFinally, which also
                // runs on disposal.
                apiHandler.emitLoadingFinished(loadingType)
            }.doOnError {
                apiHandler.emitLoadingFinished(loadingType)
            }.doFinally {
                apiHandler.emitLoadingFinished(loadingType)
            }
        }
    }

}
