/*
 * Fetches a refund order through ApiService with the two Request values, retries errors that
 * isRetryableError accepts, and maps the result into a CancellationRefundResponse. The call runs
 * on the io scheduler and results arrive on the Android main thread. Loading started and finished
 * events go to ApiHandler. Errors that get past the retries go to handleError.
 */
package api.retry

import api.ApiService
import app.apihandler.isRetryableError
import app.core.AbstractSubscriber
import app.model6.CancellationRefundResponse
import app.model6.OrderRefundResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class ApiResponseLoader(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ApiResponseLoader.Request, CancellationRefundResponse>() {

    data class Request(
        val p1: String,
        val p2: String
    )

    fun fetch(request: Request): Observable<CancellationRefundResponse> {
        val requestKeyword = request.p1
        val requestCategory = request.p2
        /**
         * A new counter is made on each fetch call. All retries of that chain share it, because
         * the retry lambda below captures it.
         */
        val retryCount = Ref.IntRef()
        val retryEnabled = true

        return csApi.getRefundOrder(requestKeyword, requestCategory)
            .compose(ObservableTransformer<ApiResponse<OrderRefundResponse>, ApiResponse<OrderRefundResponse>> { observable ->
                observable.retryWhen(FunctionMapper<Observable<Throwable>, ObservableSource<*>> { errors ->
                    errors.flatMap(FunctionMapper<Throwable, ObservableSource<out Any>> { throwable ->
                        if (throwable.isRetryableError()) {
                            // The count rises before the check. The first four retryable failures
                            // each wait 2500 ms and resubscribe, and the fifth goes to the
                            // handler's retry. For example, at count 4 the request retries, and at
                            // count 5 it does not.
                            if (++retryCount.element < 5 && retryEnabled) {
                                // attempts remain: retry the request
                                Observable.timer(2500L, java.util.concurrent.TimeUnit.MILLISECONDS)
                            } else {
                                // attempts exhausted: reset the counter and continue with the handler's flow
                                val debouncedRetry = runCatching {
                                    // The count is reset first, so a resubscribe from the
                                    // handler's flow gets four more timed retries. It stays reset
                                    // even if getDebouncedRetry throws, and then the original
                                    // error ends the stream.
                                    retryCount.element = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error(throwable))

                                Observable.fromPublisher(debouncedRetry)
                            }
                        } else {
                            Observable.error(throwable)
                        }
                    })
                })
            })
            .map(ResponseMapper(4))
            .map(ApiResponseLoader::mapResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(loadingStates(LoadingState.Type.MAIN))
            .compose(ObservableTransformer<CancellationRefundResponse, CancellationRefundResponse> { observable ->
                observable.doOnError(FunctionConsumer<Throwable> {
                    // This sits downstream of loadingStates, so finished is emitted before the
                    // error is handled, on the main thread.
                    apiHandler.handleError(it, true, customErrorMessageType = ErrorType.ALERT_FAILED)
                })
            })
    }

    /**
     * Started is sent on subscribe, and finished is sent on the first item, on error or on
     * disposal. The main loading state is cleared whether the call succeeds, fails or is disposed.
     */
    private fun loadingStates(loadingType: LoadingState.Type): ObservableTransformer<CancellationRefundResponse, CancellationRefundResponse> {
        return ObservableTransformer { observable ->
            observable
                .doOnSubscribe(FunctionConsumer<Disposable> { apiHandler.emitLoadingStarted(loadingType) })
                .doOnNext(FunctionConsumer<CancellationRefundResponse> { apiHandler.emitLoadingFinished(loadingType) })
                .doOnError(FunctionConsumer<Throwable> { apiHandler.emitLoadingFinished(loadingType) })
                .doOnDispose { apiHandler.emitLoadingFinished(loadingType) }
        }
    }

    override fun buildObservable(requestData: Request): Observable<CancellationRefundResponse> {
        return fetch(requestData)
    }

    private companion object {

        /**
         * Returns refundViewModel when it is present. Otherwise it starts from an empty response
         * and copies only the contact phone and the SMS flag into it.
         */
        fun mapResponse(response: OrderRefundResponse): CancellationRefundResponse {
            return response.refundViewModel ?: CancellationRefundResponse.createEmpty().run {
                copy(
                    phone = response.contactPhone,
                    smsVerificationRequired = response.isSmsRequired,
                )
            }
        }
    }

}
