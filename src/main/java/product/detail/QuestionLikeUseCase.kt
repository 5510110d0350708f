/*
 * Sends a seller question interaction to the API and turns the reply into a Result that carries
 * the request's question token. The call runs through RetryTransformer. The response data is then
 * unwrapped and rebuilt by buildResult. Work runs on the io scheduler and is delivered on the main
 * thread. LoadingTransformer reports loading start and finish to the api handler, and
 * applyLikeFilter decides last whether errors are also passed to that handler.
 */
package product.detail

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.CustomerInteractionsResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class QuestionLikeUseCase(
    private val csApi: ApiService,
    val apiHandler: ApiHandler,
) : AbstractSubscriber<QuestionLikeUseCase.Request, QuestionLikeUseCase.Result>() {

    override fun execute(request: Request): Observable<Result> {
        // One counter per execute call, shared by every retry round of this chain, so the attempt
        // count survives resubscription.
        val retryAttempts = Ref.IntRef()
        return csApi.postSellerQuestionInteraction(request)
            .compose(RetryTransformer(retryAttempts, true, apiHandler))
            .map { response -> response.data }
            .map { responseData -> buildResult(request, responseData) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
            .compose(ObservableTransformer<Result, Result> { upstream -> applyLikeFilter(request, upstream) })
    }

    data class Request(
        @Json(name = "type")
        val type: Int,

        @Json(name = "sellerQuestionIdToken")
        val sellerQuestionIdToken: String,
    )

    data class Result(
        val response: CustomerInteractionsResponse,
    )

    /*
    Retries retryable errors while fewer than five attempts were made; after that
    the counter is reset and the api handler's retry stream decides, falling back
    to the original error.
    */
    private class RetryTransformer(
        private val attempts: Ref.IntRef,
        private val retryEnabled: Boolean,
        private val apiHandler: ApiHandler,
    ) : ObservableTransformer<ApiResponse<CustomerInteractionsResponse>, ApiResponse<CustomerInteractionsResponse>> {
        /**
         * Each upstream error enters the handler below. Any item it emits makes retryWhen
         * resubscribe, which sends the POST again, and an error it emits ends the chain.
         */
        override fun apply(upstream: Observable<ApiResponse<CustomerInteractionsResponse>>): ObservableSource<ApiResponse<CustomerInteractionsResponse>> =
            upstream.retryWhen { errors ->
                errors.flatMap(
                    Function<Throwable, ObservableSource<out Any>> { error ->
                        if (!RetryUtils.isRetryableError(error)) {
                            // A non-retryable error is passed on at once, with no delay and no
                            // counting.
                            return@Function Observable.error(error)
                        }

                        // Pre-increment means the first error makes the count 1. Errors one to
                        // four each wait 2500 ms and retry. The fifth makes the count 5 and falls
                        // to the else branch.
                        if (++attempts.element < 5 && retryEnabled) {
                            Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                        } else {
                            // If getDebouncedRetry throws, the fallback Flowable.error re-emits
                            // the original error, so the chain fails with it.
                            val retry = runCatching {
                                // Reset before asking the handler, so a retry granted by the
                                // handler starts a fresh round of up to five attempts.
                                attempts.element = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error(error))
                            Observable.fromPublisher(retry)
                        }
                    },
                    Int.MAX_VALUE,
                )
            }
    }

    private class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type,
    ) : ObservableTransformer<Result, Result> {
        override fun apply(upstream: Observable<Result>): ObservableSource<Result> =
            upstream
                .doOnSubscribe { disposable ->
                    apiHandler.emitLoadingStarted(type)
                }
                .doOnNext {
                    // Loading is closed on each item, on error, and on disposal, so the indicator
                    // ends however the chain stops.
                    apiHandler.emitLoadingFinished(type)
                }
                .doOnError { throwable ->
                    apiHandler.emitLoadingFinished(type)
                }
                .doOnDispose {
                    apiHandler.emitLoadingFinished(type)
                }
    }

    private fun handleError(it: Throwable) {
        apiHandler.handleError(it)
    }

    // Only like interactions (type 2) report their errors through the api handler.
    fun applyLikeFilter(request: Request, upstream: Observable<Result>): ObservableSource<Result> {
        if (request.type == 2) {
            // doOnError only adds a side effect, so the error still reaches the subscriber.
            return upstream.doOnError { handleError(it) }
        }
        return upstream
    }

    companion object {
    /**
     * Keeps the response's status and message fields but puts the request's sellerQuestionIdToken
     * in the last position, so the result names the question that was acted on.
     */
    fun buildResult(
        request: Request,
        response: CustomerInteractionsResponse,
    ) = Result(
        CustomerInteractionsResponse(
            response.isSuccessAlt,
            response.messageAlt,
            response.statusAlt,
            request.sellerQuestionIdToken,
        )
    )
    }
}
