/*
 * Sends an AR QR request through the API and turns the response into a receiver message model,
 * retrying when the network is unreachable. The raw call first passes through a retry policy and
 * then the apiResult transformer. It runs on the IO scheduler and delivers results on the Android
 * main thread. The API handler is told when loading starts and finishes, and it receives any final
 * error.
 */
package com.rallemex.rallemex.network.usecases.ar

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError
import usecase.UseCase
import com.seltavel.codex.models.ArSendQrRequest
import com.seltavel.codex.models.ReceiverArMessageModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ArSendQrPostUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
): UseCase<ArSendQrRequest, ReceiverArMessageModel>() {

    override fun execute(request: ArSendQrRequest): Observable<ReceiverArMessageModel> {
        // Counts no-connection failures for this observable. The retry lambda captures it and
        // resets it before handing off to the debounced retry.
        var retryCount = 0
        val retryType = LoadingState.Type.MAIN
        // No-connection errors are retried after a delay; after that the retry dialog decides
        return csApi.arSendQrPost(request).retryWhen { flow ->
            flow.flatMap {
                if (it.isNoConnectionError()) {
                    // Because of the pre-increment, failures one to four each wait two seconds and
                    // resubscribe, while the fifth goes to the debounced retry.
                    if (++retryCount < 5 && true) {
                        Observable.timer(2000L, TimeUnit.MILLISECONDS)
                    } else {
                        // If getting the debounced retry throws, the original error is emitted
                        // instead, which ends the stream.
                        runCatching {
                            retryCount = 0
                            apiHandler.getDebouncedRetry()
                        }
                            .getOrDefault(Flowable.error<Any>(it))
                            .toObservable()
                    }
                } else {
                    Observable.error(it)
                }
            }
        }.map(apiResult())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { apiHandler.emitLoadingStarted(retryType) }
            .doOnNext { apiHandler.emitLoadingFinished(retryType) }
            .doOnError { apiHandler.emitLoadingFinished(retryType) }
            .doOnTerminate { apiHandler.emitLoadingFinished(retryType) }
            .doOnDispose { apiHandler.emitLoadingFinished(retryType) }
            .doOnError { error ->
                apiHandler.handleError(error, false, customErrorMessageType = null, overrideKey = "")
            }
    }
}
