/*
 * Sends an order cancellation through the API and wraps the call with retries, threading, error
 * reporting and loading signals. fetch chains these onto one observable. The cancel call is
 * retried and runs on the io scheduler. The response is unwrapped to its result and observed on
 * the main thread. apiHandler receives the final error and the loading start and finish events.
 */
package api.request

import api.ApiService
import app.apihandler.RetryUtils
import app.core.BaseFlow
import app.order2.CancelOrderRequest
import app.order2.PostCancelOrderResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class RequestFetcher(
    private val api: ApiService,
    private val apiHandler: ApiHandler
) : BaseFlow<CancelOrderRequest, PostCancelOrderResponse>() {

    override fun fetch(request: CancelOrderRequest): Observable<PostCancelOrderResponse> {
        val observable = api.cancelOrder(request)
        // The counter is local to each fetch call and captured by the retry lambda, so it persists
        // across resubscriptions of this one request but not between requests.
        var retryCount = 0
        // Retryable errors are retried after a delay a few times, then handed to the api handler's retry;
        // if that fails, the original error is emitted.
        val retryStrategy: (Observable<Throwable>) -> Observable<Any> = { orderObservable ->
            orderObservable.flatMap({
                if (RetryUtils.isRetryableError(it)) {
                    // Example: the first four retryable errors raise the count to 1–4, and each
                    // waits DEBOUNCE_DURATION ms before resubscribing. The fifth error brings it
                    // to 5 and takes the else branch.
                    retryCount++
                    if (retryCount < 5) {
                        Observable.timer(DEBOUNCE_DURATION, TimeUnit.MILLISECONDS)
                    } else {
                        Observable.fromPublisher(
                            runCatching {
                                // Resetting before the handoff means that after the handler's
                                // retry fires, four more delayed attempts happen before the
                                // handler is asked again.
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(it))
                        )
                    }
                } else Observable.error(it)
            }, Int.MAX_VALUE)
        }

        // retryWhen resubscribes to the cancel call each time the strategy emits, and
        // Int.MAX_VALUE lets its flatMap merge without a concurrency limit. handleError therefore
        // sees only errors the strategy did not retry. Loading ends on the first result, an error
        // or disposal.
        return observable.compose { it.retryWhen(retryStrategy) }
            .subscribeOn(Schedulers.io())
            .map { it.result }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { apiHandler.handleError(it, false, customErrorMessageType = ErrorType.ALERT_FAILED) }
            .compose { upstream ->
                upstream.doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
                    .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doOnDispose { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            } as Observable<PostCancelOrderResponse>
    }
}
