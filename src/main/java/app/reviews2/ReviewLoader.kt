/*
 * Sends a report request for one review through the API service and shapes the response stream for
 * the subscriber base class. The stream first goes through RetryTransformer, which resubscribes
 * after retryable errors and counts attempts in a shared counter. It then subscribes on the IO
 * scheduler and delivers on the Android main thread. Last, LoadingTransformer reports the start
 * and end of loading to the ApiHandler.
 */
package app.reviews2

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import okhttp3.ResponseBody
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class ReviewLoader(
    val csApi: ApiService,
    val apiHandler: ApiHandler
) : AbstractSubscriber<ReviewLoader.Request, ResponseBody>() {

    override fun buildObservable(t: Request): Observable<ResponseBody> {
        return loadReview(t)
    }

    /**
     * A new counter is created on each call, so retry attempts are counted per call and never
     * carried over to later requests.
     */
    fun loadReview(request: Request): Observable<ResponseBody> {
        // The type goes into the map as its decimal string, so type 2 is sent as "2".
        val o = csApi.reportReview(mapOf("reviewId" to request.reviewId, "type" to request.type.toString()))

        val retryCount = Ref.IntRef()
        return o
            .compose<ResponseBody>(RetryTransformer(retryCount, true, apiHandler))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<ResponseBody>(LoadingTransformer(apiHandler, LoadingState.Type.NONE))
    }

    class RetryTransformer(
        val retryCount: Ref.IntRef,
        val retryEnabled: Boolean,
        val apiHandler: ApiHandler
    ) : ObservableTransformer<ResponseBody, ResponseBody> {

        override fun apply(upstream: Observable<ResponseBody>): ObservableSource<ResponseBody> {
            // Each upstream error is mapped to a source. If that source emits, upstream is
            // resubscribed. If it errors, the whole stream ends with that error. The flatMap has
            // no concurrency limit.
            return ObservableRetryWhen(upstream, FunctionMapper { throwables: Observable<Throwable> ->
                throwables.flatMap(FunctionMapper { t: Throwable -> retryOnError(t) }, Int.MAX_VALUE)
            })
        }

        private fun retryOnError(throwable: Throwable): ObservableSource<out Any> {
            if (RetryUtils.isRetryableError(throwable)) {
                // Errors one to four raise the counter to 1 through 4, and each waits 2500 ms
                // before retrying. The fifth error raises it to 5, fails the check, and goes to
                // the else branch.
                retryCount.element++

                // retry directly while under the attempt limit
                if (retryCount.element < 5 && retryEnabled) {
                    return Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                } else {
                    // past the limit, reset the counter and hand over to the api handler's retry
                    val flowableResult = kotlin.runCatching {
                        // The counter is reset before the handover, so if the handed-over retry
                        // resubscribes, later errors get the timed retries again.
                        retryCount.element = 0
                        apiHandler.getDebouncedRetry()
                    }

                    // If getDebouncedRetry throws, the original error is raised instead, which
                    // ends the stream.
                    val flowable = flowableResult.getOrDefault(Flowable.error<Any>(throwable))
                    return ObservableFromPublisher(flowable)
                }
            }

            // Errors that are not retryable end the stream at once and leave the counter
            // unchanged.
            return Observable.error<Any>(throwable)
        }
    }

    class LoadingTransformer(
        val apiHandler: ApiHandler,
        val type: LoadingState.Type
    ) : ObservableTransformer<ResponseBody, ResponseBody> {
        /**
         * Loading finished is emitted on each item or error, and again by doFinally on completion,
         * error or disposal. It can therefore fire more than once per subscription.
         */
        override fun apply(upstream: Observable<ResponseBody>): ObservableSource<ResponseBody> {
            return upstream
                .doOnSubscribe(FunctionConsumer<Disposable> { apiHandler.emitLoadingStarted(type) })
                .doOnNext(FunctionConsumer<ResponseBody> { apiHandler.emitLoadingFinished(type) })
                .doOnError(FunctionConsumer<Throwable> { apiHandler.emitLoadingFinished(type) })
                .doFinally(Action { apiHandler.emitLoadingFinished(type) })
        }
    }

    /**
     * Both fields go straight into the request map built in loadReview.
     */
    data class Request(val type: Int, val reviewId: String)
}
