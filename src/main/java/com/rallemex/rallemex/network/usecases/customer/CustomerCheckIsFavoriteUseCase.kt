/*
 * Answers whether a product is a favorite. With an empty token it checks the request's own
 * favorites set locally. Otherwise it asks csApi by product id and maps the response to its
 * isFavorite flag. The remote path goes through a retry chain: RetryTransformer feeds errors to
 * RetryWhenHandler, which passes each one to RetryErrorHandler. One RetryCounter is made per call
 * and shared by its attempts. Remote results are observed on the main thread.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError
import com.seltavel.codex.models.CheckIsFavoriteViewModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.HashSet
import java.util.concurrent.TimeUnit
import unnamed.RetryCounter
import unnamed.UseCase

class CustomerCheckIsFavoriteUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<CustomerCheckIsFavoriteUseCase.Request, Boolean>() {

    /**
     * Only token picks the path: productId is used just by the remote call, and favorites with
     * selectedVariantCode just by the local check.
     */
    data class Request(
        val token: String,
        val productId: Int,
        val favorites: HashSet<String>,
        val selectedVariantCode: String
    )

    override fun execute(request: Request): Observable<Boolean> {
        /**
         * An empty token skips the network entirely and never touches the retry chain.
         */
        if(request.token.isEmpty()) {
            return checkFavourite(request)
        }
        return callFavourite(request)
    }

    /**
     * apiResult runs before the retry, so its failures also reach RetryErrorHandler, though only
     * no-connection errors are retried.
     */
    private fun callFavourite(request: Request): Observable<Boolean> = csApi.customerCheckIsFavoriteGet(
        request.productId
    )
        .map(apiResult())
        .map { it: CheckIsFavoriteViewModel ->
            it.isFavorite
        }
        .compose(RetryTransformer(RetryCounter(), true, apiHandler))
        .subscribeOn(Schedulers.io())
        .doOnError {
            // Placed before observeOn, so handleError is called before the switch to the main
            // thread.
            apiHandler.handleError(it)
        }
        .observeOn(AndroidSchedulers.mainThread())


    private fun checkFavourite(request: Request): Observable<Boolean> {
        // contains is evaluated when execute is called, not on subscription. For example,
        // favorites {"A1","B2"} with selectedVariantCode "C3" emits false once and then completes.
        return Observable.just(
            request.favorites.contains(
                request.selectedVariantCode
            )
        )
    }

    private class RetryTransformer<T>(
        private val retryCount: RetryCounter,
        private val autoRetryEnable: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<T, T> {
        override fun apply(observable: Observable<T>): ObservableSource<T> {
            return observable.retryWhen(Function(RetryWhenHandler(retryCount, autoRetryEnable, apiHandler)))
        }
    }

    private class RetryWhenHandler(
        private val retryCount: RetryCounter,
        private val autoRetryEnable: Boolean,
        private val apiHandler: ApiHandler
    ) : ((Observable<Throwable>) -> ObservableSource<*>) {
        override fun invoke(flow: Observable<Throwable>): ObservableSource<*> {
            return flow.flatMap(Function(RetryErrorHandler(retryCount, autoRetryEnable, apiHandler)))
        }
    }

    // On connection loss, retries every 2 seconds; after the fifth attempt the counter
    // is reset and the retry dialog decides.
    private class RetryErrorHandler(
        private val retryCount: RetryCounter,
        private val autoRetryEnable: Boolean,
        private val apiHandler: ApiHandler
    ) : ((Throwable) -> ObservableSource<*>) {
        override fun invoke(it: Throwable): ObservableSource<*> {
            if(it.isNoConnectionError()) {
                // Traced with auto retry on: counts 1 to 4 schedule a retry, and count 5 resets
                // the counter and defers to getDebouncedRetry.
                return if(++retryCount.count >= 5 || !autoRetryEnable) {
                    // A throw here falls back to re-emitting the original error, ending the
                    // retries.
                    kotlin.runCatching {
                        retryCount.count = 0
                        apiHandler.getDebouncedRetry()
                    }.getOrDefault(Flowable.error<Any>(it))
                        .toObservable()
                } else {
                    // The single tick after 2000 ms is what makes retryWhen resubscribe.
                    return Observable.timer(2000, TimeUnit.MILLISECONDS)
                }
            }
            // Errors other than lost connections end the stream unchanged.
            return Observable.error<Any>(it)
        }
    }
}
