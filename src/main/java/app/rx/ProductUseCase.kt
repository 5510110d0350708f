/*
 * Builds the observable for a login request through api.login. Retryable failures trigger delayed
 * resubscription, and other failures end the stream at once. Results are mapped by
 * ResponseMapper(4), subscribed on the io scheduler and observed on the main thread. The MAIN
 * loading state is reported to apiHandler when the chain starts and when it ends.
 */
package app.rx

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.LoginRequest
import app.model6.LoginResponse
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

class ProductUseCase(
    val api: ApiService,
    val apiHandler: ApiHandler
) : AbstractSubscriber<LoginRequest, LoginResponse>() {

    /**
     * Delegates to fetchProducts, so each call creates an independent retry counter.
     */
    override fun buildObservable(params: LoginRequest): Observable<LoginResponse> {
        return fetchProducts(params)
    }

    fun fetchProducts(request: LoginRequest): Observable<LoginResponse> {
        // Shared by every resubscription of this chain. Pre-increment means counts 1 to 4 wait on
        // the timer and count 5 goes to the handler.
        var retryCount = 0
        // Constant true, so it never stops the timed retries by itself.
        val retryEnabled = true

        // retryWhen resubscribes to api.login for every item the per-error source emits; an error
        // from that source terminates the chain.
        val retried = api.login(request)
            .compose(ObservableTransformer<ApiResponse<LoginResponse>, ApiResponse<LoginResponse>> { observable ->
                ObservableRetryWhen(
                    observable,
                    FlatMapFunctionAdapter<Observable<Throwable>, ObservableSource<*>> { errors ->
                        errors.flatMap(FlatMapFunctionAdapter<Throwable, ObservableSource<*>> { error ->
                            if (RetryUtils.isRetryableError(error)) {
                                // Retryable errors are retried up to five times, then handed to the api handler
                                if (++retryCount < 5 && retryEnabled) {
                                    // The single timer tick after 2500 ms causes the
                                    // resubscription.
                                    Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                                } else {
                                    // Zeroing the counter first lets a later failure round start
                                    // with timed retries again. If the handler call throws, the
                                    // original error is emitted instead.
                                    val result = runCatching {
                                        retryCount = 0
                                        apiHandler.getDebouncedRetry()
                                    }
                                    val failure = Flowable.error<Any>(error)
                                    ObservableFromPublisher(result.getOrDefault(failure) as Flowable<*>)
                                }
                            } else {
                                // The error is not retryable, so it goes straight downstream.
                                Observable.error<Any>(error)
                            }
                        }, Int.MAX_VALUE)
                    }
                )
            })

        // subscribeOn placed after the map still moves the whole upstream subscription, including
        // the request, onto the io scheduler.
        return ObservableMap(retried, ResponseMapper(4))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ObservableTransformer { observable ->
                observable.doOnSubscribe(ConsumerFunctionAdapter {
                        // Marks loading started when the chain is subscribed.
                        apiHandler.emitLoadingStarted(LoadingState.Type.MAIN)
                    }
                ).doOnNext(
                    ConsumerFunctionAdapter {
                        // The first response reports finished, and doFinally reports it again
                        // later.
                        apiHandler.emitLoadingFinished(LoadingState.Type.MAIN)
                    }
                ).doOnError(
                    ConsumerFunctionAdapter {
                        // Errors report finished here as well as in doFinally.
                        apiHandler.emitLoadingFinished(LoadingState.Type.MAIN)
                    }
                ).doFinally(
                    Action {
                        // Also covers disposal, where neither onNext nor onError fires.
                        apiHandler.emitLoadingFinished(LoadingState.Type.MAIN)
                    }
                )
            })
    }
}
