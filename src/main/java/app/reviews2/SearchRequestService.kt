/*
 * Turns a string request into an Observable of the like-review response from csApi.likeReview.
 * fetch builds the chain in order: retry on retryable errors with a per-call counter, subscribe on
 * the io scheduler, map, deliver on the Android main thread, turn any remaining error into a
 * value, and report loading start and finish to the ApiHandler. buildObservable is the
 * AbstractSubscriber hook and simply calls fetch. The companion helpers build a
 * ReviewLikeResponseModel either by applying a mapper or from a Throwable.
 */
package app.reviews2

import api.ApiService
import api.error.ApiError
import api.request2.FunctionAdapter
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.datepicker.ActionInvoker
import mapper.ResponseMapper
import com.rallemex.rallemex.network.model.ReviewLikeResponseModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import retrofit2.HttpException

class SearchRequestService(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<String, ReviewLikeResponseModel>() {
    /**
     * ref is shared by every resubscription, so the retry count accumulates across attempts
     * instead of restarting at each one.
     */
    private class RetryTransformer(
        private val ref: Ref.IntRef,
        private val retryEnabled: Boolean,
        private val handler: ApiHandler
    ) : ObservableTransformer<ApiResponse<ReviewLikeResponseModel>, ApiResponse<ReviewLikeResponseModel>> {

        override fun apply(up: Observable<ApiResponse<ReviewLikeResponseModel>>): ObservableSource<ApiResponse<ReviewLikeResponseModel>> {
            return up.retryWhen(RetryHandlerFactory(ref, retryEnabled, handler))
        }

        private class RetryHandlerFactory(
            private val ref: Ref.IntRef,
            private val retryEnabled: Boolean,
            private val handler: ApiHandler
        ) : Function1<Observable<Throwable>, ObservableSource<out Any?>> {

            override operator fun invoke(flow: Observable<Throwable>): ObservableSource<*> {
                // retryWhen resubscribes upstream each time the returned source emits an item, and
                // it ends the stream when that source signals an error.
                return flow.flatMap(RetryDecider(ref, retryEnabled, handler))
            }

            // Retryable errors are retried after a delay up to 5 times; after that the
            // counter is reset and the handler's shared retry stream decides.
            private class RetryDecider(
                private val ref: Ref.IntRef,
                private val retryEnabled: Boolean,
                private val handler: ApiHandler
            ) : Function1<Throwable, ObservableSource<out Any?>> {

                override operator fun invoke(error: Throwable): ObservableSource<*> {
                    return if (RetryUtils.isRetryableError(error)) {
                        // The counter is raised before the check. Errors one through four set it
                        // to 1 through 4 and are retried; the fifth sets it to 5 and falls through
                        // to the handler.
                        ref.element += 1
                        if (ref.element < 5 && retryEnabled) {
                            // Emits one item after 3 seconds, which makes retryWhen resubscribe.
                            Observable.timer(3_000L, TimeUnit.MILLISECONDS)
                        } else {
                            // The counter is reset before the handler is asked, so after the
                            // handler's stream triggers a retry there are again four delayed
                            // retries. If getDebouncedRetry throws, the original error is emitted
                            // instead and the stream ends.
                            val retryFlowable = runCatching {
                                ref.element = 0
                                handler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error(error))
                            @Suppress("UNCHECKED_CAST")
                            Observable.fromPublisher<Nothing?>(retryFlowable as Flowable<Nothing?>)
                        }
                    } else {
                        // A non-retryable error passes straight through and ends the stream.
                        Observable.error<Any>(error)
                    }
                }
            }
        }
    }

    /**
     * Reports loading start when the stream is subscribed. Finish is reported on the first item,
     * on error and again in doFinally, so one request can send finish more than once.
     */
    private class LoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<ReviewLikeResponseModel, ReviewLikeResponseModel> {

        override fun apply(up: Observable<ReviewLikeResponseModel>): ObservableSource<ReviewLikeResponseModel> {
            return up
                .doOnSubscribe(OnSubscribeCallback(handler, type))
                .doOnNext(OnNextCallback(handler, type))
                .doOnError(OnErrorCallback(handler, type))
                .doFinally(OnFinallyAction(handler, type))
        }

        private class OnSubscribeCallback(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Function1<Disposable, Unit> {
            override operator fun invoke(disposable: Disposable) {
                handler.emitLoadingStarted(type)
            }
        }

        private class OnNextCallback(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Function1<ReviewLikeResponseModel, Unit> {
            override operator fun invoke(response: ReviewLikeResponseModel) {
                handler.emitLoadingFinished(type)
            }
        }

        private class OnErrorCallback(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Function1<Throwable, Unit> {
            override operator fun invoke(throwable: Throwable) {
                handler.emitLoadingFinished(type)
            }
        }

        private class OnFinallyAction(
            private val handler: ApiHandler,
            private val type: LoadingState.Type
        ) : Action {
            override fun run() {
                handler.emitLoadingFinished(type)
            }
        }
    }

    override fun buildObservable(requestBody: String): Observable<ReviewLikeResponseModel> =
        fetch(requestBody as String)

    fun fetch(request: String): Observable<ReviewLikeResponseModel> {
        val observable = csApi.likeReview(request)
        // A new counter for each fetch call. It is shared by every subscription to the Observable
        // that fetch returns.
        val ref = Ref.IntRef()
        val handler = apiHandler

        // Retry is composed before subscribeOn, so resubscriptions also run on the io scheduler.
        // Because onErrorReturn comes before the loading transformer, an upstream error reaches
        // OnErrorCallback only if the fallback function itself throws.
        return observable
            .compose(RetryTransformer(ref, true, handler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(FunctionAdapter(22, ActionInvoker(23)) as io.reactivex.functions.Function<Throwable, ReviewLikeResponseModel>)
            .compose(LoadingTransformer(handler, LoadingState.Type.MAIN))
    }

    companion object {

        /**
         * Casts mapper to a Kotlin function and casts its result to ReviewLikeResponseModel.
         * Either cast fails at runtime with ClassCastException if the types do not match.
         */
        @JvmStatic
        fun mapResponse(
            mapper: ActionInvoker,
            payload: Any
        ): ReviewLikeResponseModel {
            return applyMapper(mapper, payload)
        }

        @JvmStatic
        fun toErrorResponse(error: Throwable): ReviewLikeResponseModel {
            return buildErrorResponse(error)
        }

        /**
         * For an HTTP 404, the result is ReviewLikeResponseModel(false, 404, message parsed from
         * the error body). Any other Throwable gives code 400 with its message, which may be null.
         */
        private fun buildErrorResponse(it: Throwable): ReviewLikeResponseModel =
            if (it is HttpException) {
                val code = it.code()
                // A missing response or error body becomes an empty string before parsing. Reading
                // the body with string() consumes it.
                val body = it.response()?.errorBody()?.string().orEmpty()
                val message = ApiError.fromJson(code, body).message
                ReviewLikeResponseModel(false, code, message)
            } else {
                ReviewLikeResponseModel(false, 400, it.message)
            }

        @Suppress("UNCHECKED_CAST")
        private fun applyMapper(mapper: Function1<*, *>, value: Any): ReviewLikeResponseModel =
            (mapper as Function1<Any, Any>).invoke(value) as ReviewLikeResponseModel
    }
}
