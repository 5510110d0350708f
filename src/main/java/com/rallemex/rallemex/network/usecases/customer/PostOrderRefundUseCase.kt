/*
 * Posts a refund request for an order item and returns the server's refund message. If images are
 * attached, they are uploaded first and the returned URLs go into the refund request. Connection
 * errors trigger timed retries before control passes to ApiHandler's debounced retry. Errors and
 * the main loading state are reported through ApiHandler, and results arrive on the main thread.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.usecases.common.CommonUploadUrlsUseCase
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError
import com.seltavel.codex.models.OrderRefundMessage
import com.seltavel.codex.models.OrderRefundRequest
import com.seltavel.codex.models.UploadUrlsRequest
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import unnamed.UseCase

class PostOrderRefundUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
    private val commonUploadUrlsUseCase: CommonUploadUrlsUseCase
) : UseCase<PostOrderRefundUseCase.Request, OrderRefundMessage>() {

    /**
     * With the default empty images list, the upload step is skipped.
     */
    data class Request(
        val orderItemEncoded: String,
        val customerIdEncoded: String,
        val subReasonType: Int,
        val changeReasonDescription: String?,
        val images: List<File> = emptyList()
    )

    override fun execute(request: Request): Observable<OrderRefundMessage> {
        val uploadUrlsObservable = if (request.images.isNotEmpty()) {
            commonUploadUrlsUseCase.execute(
                CommonUploadUrlsUseCase.Request(
                    request.orderItemEncoded, request.images, UploadUrlsRequest.Types.Refund
                )
            )
        } else {
            // Emitting one empty list, rather than completing empty, makes the flatMap below still
            // post the refund with no URLs.
            Observable.just(emptyList())
        }

        /**
         * Loading is marked finished on completion, on error and on dispose, so it is cleared even
         * if the subscriber leaves early.
         */
        return uploadUrlsObservable
            .flatMap { uploadUrls ->
                // Shared across retries of this request; reset once the retry dialog is shown
                var retryCount = 0
                csApi.postOrderRefund(
                    OrderRefundRequest(
                        request.orderItemEncoded,
                        request.customerIdEncoded,
                        request.subReasonType,
                        request.changeReasonDescription,
                        uploadUrls
                    )
                ).retryWhen { flow ->
                    flow.flatMap {
                        if (it.isNoConnectionError()) {
                            // The pre-increment makes connection errors 1 to 4 each wait 2 seconds
                            // and resubscribe, while the fifth error takes the other branch.
                            if (++retryCount < 5) {
                                Observable.timer(2000L, TimeUnit.MILLISECONDS)
                            } else {
                                // If getDebouncedRetry throws, the original error is emitted and
                                // retrying stops. The reset gives later errors four more timed
                                // retries.
                                runCatching {
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(it)).toObservable()
                            }
                        } else {
                            // Any error other than a lost connection ends retrying and reaches
                            // doOnError below.
                            Observable.error<Any>(it)
                        }
                    }
                }.subscribeOn(Schedulers.io())
            }
            .map(apiResult())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose { upstream -> upstream.doOnError { apiHandler.handleError(it, false, customErrorMessageType = null, overrideKey = "") } }
            .compose { upstream -> upstream.doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
                .doOnTerminate { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                .doOnDispose { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) } }
    }
}
