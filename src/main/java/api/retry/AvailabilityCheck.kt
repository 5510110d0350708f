/*
 * Sends a product id list through the API service and reduces the outcome to a Boolean: true once
 * the mapped response arrives, and false on any error that survives retrying. Retryable failures
 * are retried a few times with a delay, then wait on the handler's debounced retry trigger. The
 * handler is told when loading starts and finishes. The request runs on the IO scheduler and
 * results are delivered on the Android main thread.
 */
package api.retry

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.MessageViewModel
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import java.util.concurrent.TimeUnit

class AvailabilityCheck(
    private val api: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<AvailabilityCheck.Request, Boolean>() {

    override fun buildObservable(body: AvailabilityCheck.Request): Observable<Boolean> = fetchAvailability(body)

    /**
     * Serialized by Moshi under the key productIdList.
     */
    data class Request(
        @Json(name = "productIdList")
        val productIdList: List<Int>
    )

    fun fetchAvailability(body: AvailabilityCheck.Request): Observable<Boolean> = api.addFavoriteProduct(body)
        .retryOnError(retry = true)
        .subscribeOn(Schedulers.io())
        .map(ResponseMapper(4))
        .observeOn(AndroidSchedulers.mainThread())
        .map { _: MessageViewModel -> true }
        .onErrorReturnItem(false)
        .startLoadingMain()

    // Retries retryable errors a limited number of times, then defers to the handler's retry trigger.
    private fun <T> Observable<T>.retryOnError(retry: Boolean): Observable<T> {
        // Captured once per call, so every resubscription of one chain shares this count.
        var retryCount = 0
        return compose(ObservableTransformer<T, T> { observable ->
            observable.retryWhen { flow ->
                flow.flatMap({ error: Throwable ->
                    if (RetryUtils.isRetryable(error)) {
                        // The count rises before retry is checked. Retryable errors one to four
                        // each wait and resubscribe. The fifth error, or any error when retry is
                        // false, goes to the handler instead.
                        if (++retryCount < 5 && retry) {
                            val unit = TimeUnit.MILLISECONDS
                            Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                        } else {
                            val flowable = runCatching {
                                // Reset so each handler-triggered round gets four more timed
                                // retries. If the handler call throws, the original error ends the
                                // chain.
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error(error))
                            Observable.fromPublisher(flowable)
                        }
                    } else {
                        // Non-retryable errors stop retrying and become false downstream.
                        Observable.error<Any>(error)
                    }
                }, Int.MAX_VALUE)
            }
        })
    }

    /**
     * Finish can be emitted more than once: on each item, on error, and again on termination or
     * disposal.
     */
    private fun <T> Observable<T>.startLoadingMain(type: LoadingState.Type = LoadingState.Type.MAIN): Observable<T> {
        return this
            .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
            .doOnNext { apiHandler.emitLoadingFinished(type) }
            .doOnError { apiHandler.emitLoadingFinished(type) }
            .doFinally { apiHandler.emitLoadingFinished(type) }
    }
}
