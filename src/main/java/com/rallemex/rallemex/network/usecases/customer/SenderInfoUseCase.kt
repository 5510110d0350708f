/*
 * Fetches sender info for a customer and order through CSApi and wraps the call with retries,
 * error reporting and loading-state events. Connection failures are retried on a 2-second timer
 * four times, and the fifth hands the choice to the ApiHandler's debounced retry; other errors
 * pass straight through. The request runs on the io scheduler, is mapped through apiResult, and
 * loading events are emitted on the main thread.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.SenderInfoRequest
import com.rallemex.rallemex.network.model.SenderInfoResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError
import unnamed.UseCase
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SenderInfoUseCase(

    private val csApi: CSApi,
    private val apiHandler: ApiHandler

): UseCase<SenderInfoRequest, SenderInfoResponse>() {

    override fun execute(request: SenderInfoRequest): Observable<SenderInfoResponse> {

        // Counts failures for this execute call only and is shared across all its retries.
        var retryCounter = 0
        val autoRetry = true

        // Connection errors are retried automatically a few times, then the retry dialog decides
        return csApi.customerSenderInfoGet(request.customerToken, request.orderToken).retryWhen { it.flatMap {

            // Errors other than lost connection end the stream at once, without retry.
            if(it.isNoConnectionError().not()) return@flatMap Observable.error(it)

            retryCounter += 1

            return@flatMap if (retryCounter >= 5 || !autoRetry) {

                val retryState = runCatching {

                    // Resetting lets the next retry cycle get four more timed attempts.
                    retryCounter = 0

                    apiHandler.getDebouncedRetry()
                }

                (if (retryState.isFailure) Flowable.error(it) else retryState.getOrThrow()).toObservable()

            } else Observable.timer(2000, TimeUnit.MILLISECONDS)
        }}.subscribeOn(Schedulers.io()).map(apiResult()).doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
            .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnTerminate { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN)}
            .doOnDispose { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN)}
    }
}
