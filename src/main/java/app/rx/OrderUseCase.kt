/*
 * Builds the observable for a social-login request through api.facebookLogin. Retryable errors
 * resubscribe after a 2.5 second timer until a counter is used up. After that, the next retry
 * waits on the api handler's debounced retry. Responses pass through ResponseMapper(4) and are
 * observed on the Android main thread. Loading start and finish events for the MAIN type go to
 * apiHandler around the subscription.
 */
package app.rx

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.LoginResponse
import app.model6.SocialLoginRequest
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

class OrderUseCase(
    val api: ApiService,
    val apiHandler: ApiHandler
) : AbstractSubscriber<SocialLoginRequest, LoginResponse>() {

    /**
     * Each call gets a fresh chain with its own retry counter.
     */
    override fun buildObservable(params: SocialLoginRequest): Observable<LoginResponse> {
        return fetchOrders(params)
    }

    fun fetchOrders(request: SocialLoginRequest): Observable<LoginResponse> {
        // Captured by the retry closure, so all resubscriptions of the returned chain share this
        // counter. Because it is incremented before the check, errors one to four get a timer and
        // the fifth goes to the api handler.
        var retryCount = 0
        // Always true here, so only the counter decides between the timer and the handler.
        val retryEnabled = true

        // retryWhen resubscribes to the request each time the handler's inner source emits, and
        // ends the stream when it errors. The flatMap concurrency of Int.MAX_VALUE sets no limit
        // on inner sources.
        val subscribed = api.facebookLogin(request)
            .compose(ObservableTransformer<ApiResponse<LoginResponse>, ApiResponse<LoginResponse>> { observable ->
                ObservableRetryWhen(
                    observable,
                    FlatMapFunctionAdapter<Observable<Throwable>, ObservableSource<*>> { errors ->
                        errors.flatMap(FlatMapFunctionAdapter<Throwable, ObservableSource<*>> { error ->
                            if (RetryUtils.isRetryableError(error)) {
                                // Retryable errors are retried up to five times, then handed to the api handler
                                if (++retryCount < 5 && retryEnabled) {
                                    // Emits once after 2500 ms, which triggers one resubscription.
                                    Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                                } else {
                                    // The counter resets before the handler is asked, so a later
                                    // round again gets timed retries. If getDebouncedRetry throws,
                                    // the fallback re-emits the original error and the stream
                                    // ends.
                                    val result = runCatching {
                                        retryCount = 0
                                        apiHandler.getDebouncedRetry()
                                    }
                                    val failure = Flowable.error<Any>(error)
                                    ObservableFromPublisher(result.getOrDefault(failure) as Flowable<*>)
                                }
                            } else {
                                // A non-retryable error passes straight through, ending the stream
                                // without any retry.
                                Observable.error<Any>(error)
                            }
                        }, Int.MAX_VALUE)
                    }
                )
            })
            .subscribeOn(Schedulers.io())

        // Subscription already happens on the io scheduler; from here on, results are delivered on
        // the main thread.
        return ObservableMap(subscribed, ResponseMapper(4))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ObservableTransformer { observable ->
                observable.doOnSubscribe(ConsumerFunctionAdapter {
                        // Signals loading started once when a subscriber attaches.
                        apiHandler.emitLoadingStarted(LoadingState.Type.MAIN)
                    }
                ).doOnNext(
                    ConsumerFunctionAdapter {
                        // A successful response reports finished here and again in doFinally, so
                        // listeners may see two finished events.
                        apiHandler.emitLoadingFinished(LoadingState.Type.MAIN)
                    }
                ).doOnError(
                    ConsumerFunctionAdapter {
                        // On error, finished is reported here and once more by doFinally.
                        apiHandler.emitLoadingFinished(LoadingState.Type.MAIN)
                    }
                ).doFinally(
                    Action {
                        // Runs on completion, error or disposal, so a disposed request still ends
                        // the loading state.
                        apiHandler.emitLoadingFinished(LoadingState.Type.MAIN)
                    }
                )
            })
    }
}
