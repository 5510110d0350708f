/*
 * Checks whether one product is a favorite by calling the API with its product id, retrying
 * retryable failures, mapping the wrapped response and reporting loading state through the shared
 * ApiHandler. execute hands off to fetchFavorites, which runs RetryTransformer on the raw
 * ApiResponse stream before mapping and LoadingTransformer on the mapped result. Errors reach
 * apiHandler.handleError on the main thread.
 */
package com.rallemex.rallemex.network.usecases.customer
import app.apihandler.RETRY_DELAY_MILLIS

import api.ApiService
import app.apihandler.isRetryableError
import app.core.AbstractSubscriber
import app.order2.CheckIsFavoriteResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mapper.ResponseMapper

class FavoriteGetUseCase(
    private val api: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<FavoriteGetUseCase.Request, CheckIsFavoriteResponse>() {

    data class Request(
        val productId: Int,
    )

    override fun execute(request: Request): Observable<CheckIsFavoriteResponse> {
        return fetchFavorites(request)
    }

    private fun fetchFavorites(request: Request): Observable<CheckIsFavoriteResponse> {
        // Retry sits before map, so it resubscribes to the API call itself on failure.
        return api.getFavoriteProduct(
            request.productId
        )
            .compose(RetryTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(LoadingTransformer(apiHandler))

    }

    /**
     * retryCount lives on this instance and survives resubscriptions, and each fetchFavorites call
     * builds a fresh one.
     */
    class RetryTransformer(
        private val apiHandler: ApiHandler,
        private val shouldRetry: Boolean = true,
        private var retryCount: Int = 0,
    ) :ObservableTransformer<ApiResponse<CheckIsFavoriteResponse>, ApiResponse<CheckIsFavoriteResponse>>{
        override fun apply(upstream: Observable<ApiResponse<CheckIsFavoriteResponse>>):
                ObservableSource<ApiResponse<CheckIsFavoriteResponse>> {
            return upstream.retryWhen retryWhen@{ errorFlow ->
                return@retryWhen errorFlow.flatMap retryHandler@{ error ->
                    if (error.isRetryableError()) {
                        // Counting before the check gives four timed retries: errors one to four
                        // wait RETRY_DELAY_MILLIS, and the fifth has a count of 5 and takes the
                        // else branch.
                        retryCount++

                        if (retryCount < 5 && shouldRetry) {
                            return@retryHandler Observable.timer(
                                RETRY_DELAY_MILLIS,
                                TimeUnit.MILLISECONDS
                            )
                        } else {
                            // Out of quick retries: wait for the handler's shared retry signal, or fail with the original error
                            return@retryHandler runCatching {
                                // Resetting before waiting means that after the shared retry
                                // signal fires, later failures get four more timed retries.
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(error)).toObservable()
                        }
                    } else {
                        // Errors that are not retryable end the stream at once.
                        return@retryHandler Observable.error(error)
                    }
                }
            }
        }
    }


    /**
     * Loading finished is emitted on the first item, on error and again on termination or
     * disposal, so even a cancelled subscription reports finished.
     */
    class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type = LoadingState.Type.MAIN,
    ) : ObservableTransformer<CheckIsFavoriteResponse, CheckIsFavoriteResponse>{
        override fun apply(upstream: Observable<CheckIsFavoriteResponse>): ObservableSource<CheckIsFavoriteResponse> {
            return upstream
                .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                .doOnNext { apiHandler.emitLoadingFinished(type) }
                .doOnError { apiHandler.emitLoadingFinished(type) }
                .doFinally { apiHandler.emitLoadingFinished(type) }
        }
    }
}
