/*
 * Loads the getAskQuestionInfo response for one product and delivers it as a Result on the Android
 * main thread. fetchProduct builds the chain in this order: RetryTransformer, a map from
 * ApiResponse to Result, subscribeOn IO, observeOn main, and then LoadingTransformer.
 * RetryTransformer's nested classes share one mutable counter per chain, which chooses between a
 * fixed delay and the ApiHandler's debounced retry. LoadingTransformer reports loading start and
 * finish for one LoadingState type.
 */
package product.detail

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.SellerQuestionClickableModel
import app.model6.SellerQuestionSettingsModel
import app.model6.SellerQuestionsBranchModel
import app.model6.SellerQuestionsFilterTypes
import app.model6.SellerQuestionsProductModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class ProductDetailFetcher(
    val api: ApiService,
    val apiHandler: ApiHandler
) : AbstractSubscriber<ProductDetailFetcher.Request, ProductDetailFetcher.Result>() {

    /**
     * Input for one fetch; productId goes straight to getAskQuestionInfo.
     */
    data class Request(val productId: Int)

    data class Result(
        @field:Json(name="branch") val branch: SellerQuestionsBranchModel,
        @field:Json(name="product") val product: SellerQuestionsProductModel,
        @field:Json(name="settings") val settings: SellerQuestionSettingsModel,
        @field:Json(name="categoryFilterTypes") val categoryFilterTypes: List<SellerQuestionsFilterTypes>,
        @field:Json(name="askQuestionShowNameOptionText") val askQuestionShowNameOptionText: SellerQuestionClickableModel,
        @field:Json(name="askQuestionCriteriaText") val askQuestionCriteriaText: SellerQuestionClickableModel
    )

    override fun buildObservable(params: Request) = fetchProduct(params)

    fun fetchProduct(params: Request): Observable<Result> {
        val observable = api.getAskQuestionInfo(productId = params.productId)
        /**
         * The counter lives for this one chain, and every resubscription made by retryWhen reuses
         * it, so attempts add up across retries instead of restarting.
         */
        val retryCount = Ref.IntRef()
        /**
         * Retry comes before subscribeOn, so each retry resubscribes to the API call.
         * LoadingTransformer comes after observeOn, so its next and error callbacks run on the
         * main thread.
         */
        return observable
            .compose(RetryTransformer(count = retryCount, delayRetry = true, apiHandler = apiHandler))
            .map(ResponseMapper(4))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler = apiHandler, type = LoadingState.Type.MAIN))
    }

    class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ): ObservableTransformer<Result, Result> {

        override fun apply(upstream: Observable<Result>): ObservableSource<Result> {
            // doOnSubscribe sits below subscribeOn, so loading start is emitted on whichever
            // thread subscribes.
            val showLoading = ConsumerAdapter(ShowLoadingOnSubscribe(apiHandler, type))
            val hideOnNext = ConsumerAdapter(HideLoadingOnNext(apiHandler, type))
            val hideOnError = ConsumerAdapter(HideLoadingOnError(apiHandler, type))
            // Finished is signalled on next, on error and again in doFinally, which also covers
            // disposal before any event.
            val hideOnFinally = HideLoadingOnFinally(apiHandler, type)
            return upstream
                .doOnSubscribe(showLoading)
                .doOnNext(hideOnNext)
                .doOnError(hideOnError)
                .doFinally(hideOnFinally)
        }

        class ShowLoadingOnSubscribe(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Disposable) -> Unit {
            override fun invoke(disposable: Disposable) {
                apiHandler.emitLoadingStarted(type)
            }
        }

        class HideLoadingOnNext(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Any?) -> Unit {
            /**
             * The emitted value is ignored; any item counts as the end of loading.
             */
            override fun invoke(value: Any?) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        class HideLoadingOnError(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : (Throwable) -> Unit {
            override fun invoke(error: Throwable) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        class HideLoadingOnFinally(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Action {
            override fun run() {
                apiHandler.emitLoadingFinished(type)
            }
        }
    }

    class RetryTransformer(
        private val count: Ref.IntRef,
        private val delayRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<Result>, ApiResponse<Result>> {

        override fun apply(upstream: Observable<ApiResponse<Result>>): ObservableSource<ApiResponse<Result>> {
            // retryWhen resubscribes upstream each time the notifier's source emits, and it ends
            // with that source's error if the source errors.
            return upstream.retryWhen(FunctionAdapter(RetryNotifier(
                count = count,
                delayRetry = delayRetry,
                apiHandler = apiHandler
            )))
        }

        class RetryNotifier(
            private val count: Ref.IntRef,
            private val delayRetry: Boolean,
            private val apiHandler: ApiHandler
        ): (Observable<Throwable>) -> ObservableSource<*> {
            override fun invoke(flow: Observable<Throwable>): ObservableSource<*> {
                // With Int.MAX_VALUE, flatMap subscribes every handler source without a
                // concurrency limit.
                return flow.flatMap(FunctionAdapter(RetryErrorHandler(
                    count = count,
                    delayRetry = delayRetry,
                    apiHandler = apiHandler
                )), Int.MAX_VALUE)
            }
        }

        class RetryErrorHandler(
            private val count: Ref.IntRef,
            private val delayRetry: Boolean,
            private val apiHandler: ApiHandler
        ): (Throwable) -> ObservableSource<out Any?> {
            override fun invoke(throwable: Throwable): ObservableSource<out Any?> {
                return if (RetryUtils.isRetryableError(throwable)) {
                    // The pre-increment runs even when delayRetry is false. With delayRetry true,
                    // errors one to four give counts 1 to 4 and a 2.5 s wait each; the fifth error
                    // gives 5 and falls through to the debounced retry.
                    if (++count.element < 5 && delayRetry) {
                        Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                    } else {
                        // The reset means the next retryable error starts a new round of four
                        // delayed retries. If getDebouncedRetry throws, the original error is
                        // emitted instead, which ends the retries.
                        val handler = runCatching {
                            count.element = 0
                            apiHandler.getDebouncedRetry()
                        }.getOrElse { Flowable.error(throwable) }
                        Observable.fromPublisher(handler)
                    }
                } else {
                    // Errors that are not retryable pass straight through, so retryWhen stops and
                    // the error reaches downstream.
                    Observable.error(throwable)
                }
            }
        }
    }
}
