/*
 * Fetches the completed-order segment response for an order token, retrying retryable failures
 * before giving up. The request passes through a retry transformer and runs on the io scheduler.
 * ResponseMapper then unwraps the ApiResponse, errors go to apiHandler, and results arrive on the
 * main thread, with MAIN loading events around the whole call.
 */
package com.rallemex.rallemex.network.usecases.checkout

import api.ApiService
import app.core.AbstractSubscriber
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.apihandler.isRetryableError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mapper.ResponseMapper
import segment.SaleResponse

class SegmentThanksGetUseCase(
    private val csApi: ApiService,
    private val apiHandler : ApiHandler
): AbstractSubscriber<SegmentThanksGetUseCase.Request, SaleResponse>() {

    data class Request(
        val orderToken: String
    )

    /**
     * Loading-finished can be emitted more than once per call, because an error fires both
     * doOnError and doOnTerminate.
     */
    override fun execute(request: Request) :Observable<SaleResponse> {
        /**
         * The retry lambda captures this counter, so it is shared by every retry of one execute
         * call and is not reset between calls.
         */
        var retryCount = 0
        return csApi.getOrderCompletedSegment(request.orderToken)
            .compose(
                ObservableTransformer<ApiResponse<SaleResponse>, ApiResponse<SaleResponse>> { observable ->
                    observable.retryWhen { flow ->
                        flow.flatMap<Any>({ error ->
                            if (error.isRetryableError()) {
                                // Retry with a short delay up to five times, then hand over to the api handler
                                if (++retryCount < 5) {
                                    // The counter is incremented before the comparison. Counts 1
                                    // to 4 each wait one second and resubscribe; the fifth
                                    // retryable error goes to apiHandler instead.
                                    Observable.timer(1000L, TimeUnit.MILLISECONDS)
                                } else {
                                    runCatching {
                                        // The counter is reset so that if the debounced retry
                                        // resubscribes, the next failures again get timed retries.
                                        retryCount = 0
                                        apiHandler.getDebouncedRetry()
                                    }.getOrDefault(Flowable.error<Any>(error)).toObservable()
                                }
                            } else {
                                // Non-retryable errors skip retrying and go straight to the mapper
                                // and error handler.
                                Observable.error<Any>(error)
                            }
                        }, Int.MAX_VALUE)
                    }
                }
            )
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper<SaleResponse>())
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(
                ObservableTransformer<SaleResponse, SaleResponse> { observable ->
                    observable
                        .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
                        .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                        .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                        .doOnTerminate { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                        .doOnDispose { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                }
            )
    }
}
