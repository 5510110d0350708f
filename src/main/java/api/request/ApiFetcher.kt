/*
 * Fetches order items for two string arguments and maps each response into an OrderUpdateModel,
 * retrying failures judged retryable. The request runs on the IO scheduler and its results are
 * delivered on the Android main thread. ApiHandler is told when loading starts and finishes, and
 * is given any error that survives the retries. A request can ask for a one-second delay before
 * the fetch is subscribed.
 */
package api.request

import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mapper.ResponseMapper
import app.model6.OrderUpdateModel
import app.apihandler.isRetryableError

class ApiFetcher(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ApiFetcher.Request, OrderUpdateModel>() {

    /**
     * Both strings go straight to getAnonymousOrderItems, and withDelay is false unless set.
     */
    data class Request(
        val p1: String,
        val p2: String,
        val withDelay: Boolean = false
    )

    override fun execute(o: Request) = fetch(o)

    /**
     * Loading start is reported on subscription, before the optional delay, so the one-second wait
     * counts as loading.
     */
    fun fetch(request: Request): Observable<OrderUpdateModel> {
        // Consecutive retryable failures since the last reset
        var retryCount = 0
        /**
         * retryCount is local to this call, so it is shared by every resubscription of this chain
         * but not between separate fetches.
         */
        return csApi.getAnonymousOrderItems(request.p1, request.p2)
            .compose(ObservableTransformer<ApiResponse<OrderUpdateModel>, ApiResponse<OrderUpdateModel>> { observable ->
                observable.retryWhen { flow ->
                    flow.flatMap<Any> {
                        if (it.isRetryableError()) {
                            // Retry on its own a few times, then wait for the handler's retry signal
                            if (++retryCount < 5) {
                                // The counter increments before the check, so failures 1 to 4 each
                                // wait 2500 ms, and the fifth goes to the handler's retry signal.
                                return@flatMap Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                            }
                            val trigger = runCatching {
                                // The counter resets before the handler is asked, so after a
                                // signalled retry, four more timed retries are allowed again.
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error(it))
                            return@flatMap Observable.fromPublisher(trigger)
                        }
                        // Errors that are not retryable end the retry loop at once and reach the
                        // error callbacks below.
                        Observable.error(it)
                    }
                }
            })
            .map(ResponseMapper())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Delays the subscription to the request, not only its result
            .let { if (request.withDelay) Observable.just(1).delay(1, TimeUnit.SECONDS).flatMap { _ -> it } else it }
            .compose(ObservableTransformer<OrderUpdateModel, OrderUpdateModel> { observable ->
                observable
                    .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
                    .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doFinally { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            })
            .compose(ObservableTransformer<OrderUpdateModel, OrderUpdateModel> { observable ->
                observable.doOnError {
                    // This runs only for errors that leave the retry logic.
                    apiHandler.handleError(it, true, customErrorMessageType = ErrorType.ALERT_FAILED)
                }
            })
    }
}
