/*
 * Loads one page of favorite products: each value from the app's collection settings starts an API
 * request, which is retried on retryable errors, unwrapped by ResponseMapper and turned into a
 * Result on the main thread. The request runs on the IO scheduler and errors are reported to
 * ApiHandler. LoadingStateTransformer reports list loading around the whole chain. A counter
 * created on each execute call lets RetryTransformer choose between a timed retry and the
 * handler's retry source.
 */
package com.rallemex.rallemex.network.usecases.favorite

import java.util.concurrent.TimeUnit

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.CollectionProducts
import app.model6.CollectionSettings
import app.model6.NoDataProducts
import app.model6.ProductViewModel
import com.rallemex.rallemex.network.AppBehaviour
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
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import app.apihandler.RetryUtils

class FavoriteProductsGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour
) : AbstractSubscriber<FavoriteProductsGetUseCase.Request, FavoriteProductsGetUseCase.Result>() {

    data class Request(
        val pageIndex: Int = 1,
        val collectionGuid: String? = null
    )

    data class Result(
        val products: List<ProductViewModel>,
        val isLastPage: Boolean = false,
        val noDataScreen: NoDataProducts? = null
    )

    override fun execute(request: Request): Observable<Result> {
        /**
         * The settings value only gates the request, since fetchProducts ignores it. Every
         * settings emission starts another fetch, and a retry resubscribes to the settings too.
         */
        val fetched = appBehaviour.collectionSettings.flatMap({ it: CollectionSettings ->
            this@FavoriteProductsGetUseCase.fetchProducts(
                request,
                it
            )
        }, 2147483647)
            .compose(
                RetryTransformer<ApiResponse<CollectionProducts>>(
                    Ref.IntRef(),
                    true,
                    apiHandler
                )
            )
            .subscribeOn(Schedulers.io())
        // Unwraps the API response before building the result
        val unwrapped = ObservableMap<ApiResponse<CollectionProducts>, CollectionProducts>(
            fetched,
            ResponseMapper(4)
        )
        /**
         * observeOn comes before doOnError and the loading transformer, so handleError and the
         * callbacks for items and errors run on the main thread.
         */
        return ObservableMap(
            unwrapped,
            Function<CollectionProducts, Result> { st -> buildResult(request, st) }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(Consumer<Throwable> { apiHandler.handleError(it) })
            .compose(
                LoadingStateTransformer<Result>(
                    apiHandler,
                    LoadingState.Type.LIST
                )
            )
    }

    private fun fetchProducts(
        request: Request,
        it: CollectionSettings
    ): ObservableSource<ApiResponse<CollectionProducts>> {
        return csApi.getFavoriteProducts(
            pageIndex = request.pageIndex,
            collectionGuid = request.collectionGuid
        ).toObservable()
    }

    private fun buildResult(
        request: Request,
        it: CollectionProducts
    ): Result {
        // A null product list becomes empty, so a missing list counts as no data.
        val products: List<ProductViewModel> =
            it.products ?: emptyList<ProductViewModel>()
        val isLastPage: Boolean = it.isLastPage
        var noDataScreen: NoDataProducts? = null
        // Example: page 1 with no products gets the settings' no-data screen. Page 2 with no
        // products, or any page with products, keeps it null.
        if (products.isEmpty() && request.pageIndex == 1) {
            // Reads the settings' current value, not the one that started the request. If there is
            // none, the screen stays null.
            val settings: CollectionSettings? =
                appBehaviour.collectionSettings.value
            if (settings != null) {
                noDataScreen = settings.noFavoriteProductsNotInCollection
            }
        }
        return FavoriteProductsGetUseCase.Result(products, isLastPage, noDataScreen)
    }

    private class LoadingStateTransformer<Result>(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<Result, Result> {
        override fun apply(upstream: Observable<Result>): ObservableSource<Result> {
            // Started fires once per subscription, but finished fires on every item, on error and
            // again in doFinally, so listeners can see it more than once per load.
            return upstream
                .doOnSubscribe(Consumer<Disposable> { apiHandler.emitLoadingStarted(type) })
                .doOnNext(Consumer<Result> { apiHandler.emitLoadingFinished(type) })
                .doOnError(Consumer<Throwable> { apiHandler.emitLoadingFinished(type) })
                .doFinally(Action { apiHandler.emitLoadingFinished(type) })
        }
    }

    /**
     * retryCount is shared by every error of one execute call and is reset only when the limit is
     * reached.
     */
    private class RetryTransformer<T>(
        private val retryCount: Ref.IntRef,
        private val retryEnabled: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<T, T> {
        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            // For each error, an emission from the inner source resubscribes upstream, and an
            // error from it ends the chain.
            return ObservableRetryWhen(
                upstream,
                Function<Observable<Throwable>, ObservableSource<*>> { errors ->
                    errors.flatMap({ error: Throwable -> retryOrFail(error) }, 2147483647)
                }
            )
        }

        // Retries up to five times; after that the counter is reset and the handler's
        // retry source is used, falling back to the original error if it cannot be obtained.
        private fun retryOrFail(error: Throwable): ObservableSource<out Any> {
            if (RetryUtils.shouldRetry(error)) {
                // The counter starts at 0, so retryable errors 1 to 4 each wait 2500 ms and then
                // resubscribe, and the fifth reaches 5 and falls through. With retryEnabled false,
                // every retryable error falls through.
                if (++retryCount.element < 5 && retryEnabled) {
                    return Observable.timer(2500L, TimeUnit.MILLISECONDS)
                }
                // Resetting first gives the next round four timed retries again. If
                // getDebouncedRetry throws, the original error is emitted instead.
                val retrySource = runCatching {
                    retryCount.element = 0
                    apiHandler.getDebouncedRetry()
                }.getOrDefault(Flowable.error<Any>(error))
                return ObservableFromPublisher(retrySource)
            }
            // Errors that RetryUtils rejects pass through unchanged and end the stream.
            return Observable.error(error)
        }
    }
}
