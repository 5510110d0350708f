/*
 * Checks product availability for a selection request on the io scheduler, retries retryable
 * failures, maps the response and delivers it on the Android main thread. Non-retryable errors end
 * the stream at once. After five retryable failures, the handler's debounced retry publisher
 * decides whether to resubscribe. Main loading is reported as started on subscribe and as finished
 * on the first item, on error, or on termination.
 */
package app.filter

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.ProductAddToCartModel
import app.model6.ProductDetailSelectionRequest
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

class DataFetchUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<ProductDetailSelectionRequest, ProductAddToCartModel>() {

    override fun buildObservable(product: ProductDetailSelectionRequest): Observable<ProductAddToCartModel> {
        val params = product
        // Captured by the lambda, so all retries of this chain share one count, and each
        // buildObservable call starts again at zero.
        var attempt = 0

        return csApi.checkProductAvailable(params)
            .subscribeOn(Schedulers.io())
            .compose { source ->
                source.retryWhen { errors ->
                    errors.flatMap<Any>({ throwable ->
                        if (RetryUtils.isRetryableError(throwable)) {
                            // Retried while fewer than five attempts were made; then the counter
                            // resets and the handler's retry flow takes over.
                            if (++attempt < 5) {
                                // Each emission makes retryWhen resubscribe: failures one to four
                                // each wait 2500 ms, and the fifth goes to the fallback.
                                Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                            } else {
                                attempt = 0
                                // If getDebouncedRetry throws, the original error is used instead,
                                // which ends the stream with that error.
                                val fallback = runCatching { apiHandler.getDebouncedRetry() }
                                    .getOrDefault(Flowable.error(throwable))
                                // The retry handler must return an Observable, so the Flowable is
                                // adapted, and each of its items triggers a resubscription.
                                ObservableFromPublisher(fallback)
                            }
                        } else Observable.error(throwable)
                    }, Int.MAX_VALUE)
                }
            }
            .map(ResponseMapper(4))
            .compose { source ->
                source
                    .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
                    .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doFinally { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
