/*
 * Sends a guest order request and delivers the mapped response on the Android main thread,
 * reporting loading start and finish to the shared ApiHandler. create first rejects requests that
 * lack an email or an order number. It then builds a chain in which the retry transformer
 * resubscribes to the API call on the IO scheduler, the mapper converts the API response, errors
 * go to the handler, and the loading transformer wraps the whole subscription. The retry helpers
 * share one counter per create call, so separate orders never share a retry budget.
 */
package com.rallemex.rallemex.network.usecases.order

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.PostOrderGuestRequest
import com.rallemex.rallemex.network.model.order.GuestOrderResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import reporting.ErrorReporter
import mapper.ResponseMapper

class PostOrderGuestUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<PostOrderGuestRequest, GuestOrderResponse>() {
    
    override fun create(params: PostOrderGuestRequest): Observable<GuestOrderResponse> {
        // Validate input parameters
        if (!params.email.isNotEmpty() || !params.orderNo.isNotEmpty()) {
            ErrorReporter.getInstance().log("PostOrderGuestUseCase call customerInfo = ${params.email} orderNumber = ${params.orderNo}")
            // Either empty field ends the call at once: the empty Observable completes without
            // emitting, and because it skips the loading transformer no loading events are sent.
            return Observable.empty()
        }
        
        // The retry policy captures this counter, so it counts retryable failures across every
        // resubscription of this one chain.
        val retryCounter = Ref.IntRef()
        // Retry is composed before subscribeOn, so each resubscription re-runs the API call on the
        // IO scheduler, and doOnError only sees errors the retry policy gave up on.
        return csApi.createGuestOrder(params)
            .compose(createRetryTransformer(retryCounter))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .doOnError { t: Throwable ->
                apiHandler.handleError(t)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(createLoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }
    
    private fun createRetryTransformer(retryCounter: Ref.IntRef) = 
        ObservableTransformer<ApiResponse<GuestOrderResponse>, ApiResponse<GuestOrderResponse>> { upstream ->
            upstream.retryWhen(createRetryNotifier(retryCounter, enabled = true))
        }
    
    private fun createRetryNotifier(retryCounter: Ref.IntRef, enabled: Boolean) = 
        Function<Observable<Throwable>, ObservableSource<*>> { flow ->
            flow.flatMap(createRetryPolicy(retryCounter, enabled), Int.MAX_VALUE)
        }
    
    // Retryable errors are retried four times, then the counter is reset and the handler's retry stream takes over
    private fun createRetryPolicy(retryCounter: Ref.IntRef, enabled: Boolean) = 
        Function<Throwable, ObservableSource<*>> { throwable ->
            if (RetryUtils.isRetryableError(throwable)) {
                val counter = ++retryCounter.element
                // For example, retryable errors one to four raise the counter to 1 through 4, and
                // each gets a 1 ms timer whose emission resubscribes; the fifth makes it 5 and
                // falls to the else branch.
                if (counter < 5 && enabled) {
                    Observable.timer(1, TimeUnit.MILLISECONDS)
                } else {
                    // If obtaining the handler's retry stream throws, the original error is
                    // emitted instead, which ends the chain with that error.
                    runCatching {
                        retryCounter.element = 0
                        apiHandler.getDebouncedRetry()
                    }.getOrElse { 
                        Flowable.error<Unit>(throwable) 
                    }.toObservable()
                }
            } else {
                // Non-retryable errors pass straight through and leave the counter unchanged.
                Observable.error(throwable)
            }
        }
    
    private fun createLoadingTransformer(apiHandler: ApiHandler, type: LoadingState.Type) = 
        ObservableTransformer<GuestOrderResponse, GuestOrderResponse> { upstream ->
            upstream
                .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                .doOnNext { apiHandler.emitLoadingFinished(type) }
                .doOnError { apiHandler.emitLoadingFinished(type) }
                .doFinally { apiHandler.emitLoadingFinished(type) }
        }
}
