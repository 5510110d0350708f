/*
 * Builds one Rx chain per request: it calls the API on the io scheduler, retries retryable errors,
 * maps the response and delivers a Boolean on the main thread. The retry counter is a local
 * captured by the retryWhen handler. It therefore persists across resubscriptions of one returned
 * Observable but starts at zero for each isAvailable call. Any error that gets past the retry
 * stage becomes false. The ApiHandler is told when loading starts and finishes around each
 * subscription.
 */
package api.retry

import app.apihandler.isRetryableError
import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.MessageViewModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableRetryWhen
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

/**
 * Use case that calls the product endpoint and maps a successful response to `true`.
 *
 * Errors accepted by RetryUtils.isRetryableError() go through a retry counter; other errors
 * are passed on. The main loading state is reported through the ApiHandler.
 */
class ProductUseCase(
    private val api: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ProductUseCase.Request, Boolean>() {

    data class Request(val productId: Int)

    /**
     * Overrides the base class hook by delegating to isAvailable.
     */
    override fun buildObservable(request: Request) = isAvailable(request)

    fun isAvailable(request: Request): Observable<Boolean> {
        val response = api.deleteFavoriteProduct(request.productId)
        /**
         * Shared by every resubscription of this chain, and only the retry handler reads or resets
         * it.
         */
        var retryCount = 0
        val retryEnabled = true
        val handler = apiHandler
        val subscribedOn = response
            .compose(ObservableTransformer<ApiResponse<MessageViewModel>, ApiResponse<MessageViewModel>> { observable ->
                ObservableRetryWhen(observable, LambdaFunctionSecond<Observable<Throwable>, ObservableSource<*>> { flow ->
                    flow.flatMap(LambdaFunctionSecond<Throwable, ObservableSource<out Any>> { error ->
                        if (RetryUtils.isRetryableError(error)) {
                            // With the pre-increment, retryable errors one to four each wait 2.5 s
                            // and resubscribe, and the fifth goes to the else branch.
                            if (++retryCount < 5 && retryEnabled) {
                                Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                            } else {
                                // Retry limit reached: reset the counter and let the handler's flowable decide
                                val flowable = runCatching {
                                    // The reset runs before getDebouncedRetry. If that call
                                    // throws, the original error is emitted and the counter still
                                    // starts again from zero.
                                    retryCount = 0
                                    handler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error(error))
                                // An item from the handler's flowable resubscribes with four fresh
                                // timer retries, while an error from it ends the chain.
                                ObservableFromPublisher(flowable)
                            }
                        } else {
                            // Non-retryable errors pass straight through and end the stream
                            // without another attempt.
                            Observable.error<Any>(error)
                        }
                    }, Int.MAX_VALUE)
                })
            })
            .subscribeOn(Schedulers.io())
        /**
         * Mapping runs on the io thread that emits the response, and only the mapped value moves
         * to the main thread.
         */
        val observedOn = ObservableMap<ApiResponse<MessageViewModel>, MessageViewModel>(subscribedOn, ResponseMapper(4))
            .observeOn(AndroidSchedulers.mainThread())
        /**
         * ignoreResult returns true for any message, so every mapped response becomes true.
         */
        val toResult: (MessageViewModel) -> Boolean = ::ignoreResult
        /**
         * onErrorReturnItem turns any error that outlives the retries, mapping errors included,
         * into a single false followed by completion.
         */
        val result = ObservableMap<MessageViewModel, Boolean>(
            observedOn,
            Function<MessageViewModel, Boolean> { applyPredicate(toResult, it) }
        ).onErrorReturnItem(false)
        val type = LoadingState.Type.MAIN
        /**
         * Loading starts on subscribe. Finished is sent on the item and again in doFinally, so the
         * handler may receive it more than once per subscription.
         */
        return result.compose(ObservableTransformer<Boolean, Boolean> { observable ->
            observable.doOnSubscribe(LambdaConsumerSecond { handler.emitLoadingStarted(type) })
                .doOnNext(LambdaConsumerSecond { handler.emitLoadingFinished(type) })
                .doOnError(LambdaConsumerSecond { handler.emitLoadingFinished(type) })
                .doFinally(Action { handler.emitLoadingFinished(type) })
        })
    }

    companion object {
        private fun ignoreResult(message: MessageViewModel): Boolean = true
        private fun applyPredicate(predicate: (MessageViewModel) -> Boolean, value: MessageViewModel): Boolean = predicate(value)
    }
}
