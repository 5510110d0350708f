/*
 * Sends a shopping-cart update to the API and turns the reply into a cart view model for the UI.
 * The call runs on the io scheduler, and failures pass through RetryTransformer.
 * LoadingTransformer then reports loading around the whole retried call. The response is mapped,
 * stored through the local data bridge and delivered on the main thread, where errors go to the
 * ApiHandler. Each execute call creates a fresh retry counter, so attempts are not shared between
 * requests.
 */
package com.rallemex.rallemex.network.usecases.checkout

import java.util.concurrent.TimeUnit

import api.ApiService
import api.LocalDataBridge
import app.apihandler.isRetryableError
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
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.model6.ShoppingCartViewModel

class UpdateShoppingCartPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    val localDataBridge: LocalDataBridge
) : AbstractSubscriber<Any, ShoppingCartViewModel>() {

    /**
     * Any input that is not a Request fails with ClassCastException before a network call is made.
     */
    override fun buildObservable(t: Any): Observable<ShoppingCartViewModel> {
        return execute(t as Request)
    }

    fun execute(requestParam: Request): Observable<ShoppingCartViewModel> {
        return csApi.updateShoppingCart(requestParam)
            .subscribeOn(Schedulers.io())
            .compose(RetryTransformer(Ref.IntRef(), true, apiHandler))
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
            .map(ResponseMapper(4))
            .doOnNext { localDataBridge.updateCart(it, true) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
    }

    /**
     * The counter is pre-incremented, so retryable errors one to four each wait 2500 ms and
     * resubscribe. The fifth retryable error moves on to the handler's debounced retry.
     */
    class RetryTransformer(private val retryCount: Ref.IntRef, private val allowRetry: Boolean, private val apiHandler: ApiHandler) :
        ObservableTransformer<ApiResponse<ShoppingCartViewModel>, ApiResponse<ShoppingCartViewModel>> {
        override fun apply(upstream: Observable<ApiResponse<ShoppingCartViewModel>>): ObservableSource<ApiResponse<ShoppingCartViewModel>> {
            return upstream.retryWhen { errors: Observable<Throwable> ->
                errors.flatMap { e: Throwable ->
                    val shouldRetry = e.isRetryableError()
                    // Retry while attempts remain; afterwards reset the counter and defer to the handler's retry stream
                    if (shouldRetry && ++retryCount.element < 5 && allowRetry) {
                        return@flatMap Observable.timer(2500L, TimeUnit.MILLISECONDS)
                    }
                    if (shouldRetry) {
                        // The counter is reset before the handler is asked, so a later round again
                        // gets four timed retries.
                        val result = runCatching {
                            retryCount.element = 0
                            apiHandler.getDebouncedRetry()
                        }
                        // If asking the handler throws, the original error is re-emitted and ends
                        // the stream.
                        val flowable = if (result.isFailure) Flowable.error<Any>(e) else result.getOrThrow() as Flowable<*>
                        return@flatMap flowable.toObservable()
                    }
                    // Non-retryable errors pass straight through with no delay.
                    return@flatMap Observable.error<Any>(e)
                }
            }
        }
    }

    /**
     * This is composed after the retry step, so loading starts once at subscription. Errors that
     * are retried never reach it, so they do not mark loading finished.
     */
    class LoadingTransformer(private val apiHandler: ApiHandler, private val loadingType: LoadingState.Type) :
        ObservableTransformer<ApiResponse<ShoppingCartViewModel>, ApiResponse<ShoppingCartViewModel>> {
        override fun apply(upstream: Observable<ApiResponse<ShoppingCartViewModel>>): ObservableSource<ApiResponse<ShoppingCartViewModel>> {
            return upstream
                .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                .doOnComplete { apiHandler.emitLoadingFinished(loadingType) }
        }
    }

    /**
     * The field is serialized under the JSON key shoppingCartItemIdentifier and is passed as the
     * request to updateShoppingCart.
     */
    data class Request(
        @field:Json(name = "shoppingCartItemIdentifier")
        val shoppingCartItemIdentifier: List<String>
    )
}
