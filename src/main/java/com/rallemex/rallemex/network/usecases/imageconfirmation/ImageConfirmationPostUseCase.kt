/*
 * Sends an approve-or-reject image confirmation to the API and returns the response body on the
 * main thread. A Request is copied into ImageConfirmationBody and posted through csApi.
 * Unauthorized failures are retried, first after a fixed delay and then through apiHandler's
 * session refresh. Other errors go to apiHandler.handleError, and apiHandler also gets loading
 * start and finish signals around the call.
 */
package com.rallemex.rallemex.network.usecases.imageconfirmation

import api.ApiService
import app.apihandler.RetryUtils
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import model.ImageConfirmationBody
import app.model6.ImageConfirmationResponse

class ImageConfirmationPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ImageConfirmationPostUseCase.Request, ImageConfirmationResponse>() {

    data class Request(
        val encryptedId: String,
        val isApprove: Boolean = false,
        val isCargo: Boolean = false,
        val message: String? = null,
        val rejectionReasonId: Int? = null,
        val optionType: Int? = null
    )

    override fun buildObservable(request: Request): Observable<ImageConfirmationResponse> {
        return submitImageConfirmation(request)
    }

    fun submitImageConfirmation(request: Request): Observable<ImageConfirmationResponse> {
        // Arguments are positional, so their order must match the ImageConfirmationBody
        // constructor.
        val modernRequest = ImageConfirmationBody(
            request.encryptedId,
            request.isApprove,
            request.isCargo,
            request.message,
            request.rejectionReasonId,
            request.optionType
        )

        // Shared across resubscriptions so auth retries are limited
        var retryCount = 0
        val shouldRetry = true
        val loadingType = LoadingState.Type.MAIN

        return csApi.postImageConfirmation(modernRequest)
            .compose(ObservableTransformer<ApiResponse<ImageConfirmationResponse>, ApiResponse<ImageConfirmationResponse>> { observable ->
                observable.retryWhen { errors ->
                    errors.flatMap { error ->
                        if (RetryUtils.isUnauthorized(error)) {
                            // retryCount is incremented before the test, so unauthorized errors 1
                            // to 4 resubscribe after 2.5 s, and the fifth goes to the refresh
                            // branch.
                            if (++retryCount < 5 && shouldRetry) {
                                val unit = TimeUnit.MILLISECONDS
                                return@flatMap Observable.timer(2500L, TimeUnit.MILLISECONDS)
                            }
                            // Refresh the session; fall back to the original error if that fails
                            val refresh = runCatching {
                                // Resetting before the refresh allows four more delayed retries
                                // after the session is refreshed.
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }
                            // If getDebouncedRetry throws, the original error is emitted and ends
                            // the retry loop. Otherwise what its publisher emits decides whether
                            // the request is resubscribed.
                            return@flatMap Observable.fromPublisher(refresh.getOrDefault(Flowable.error<Any>(error)))
                        }
                        // Errors that are not unauthorized end the stream without a retry.
                        Observable.error(error)
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .map { it.result }
            .doOnError { error ->
                apiHandler.handleError(error)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ObservableTransformer<ImageConfirmationResponse, ImageConfirmationResponse> { observable ->
                observable.doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                    .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                    .doFinally { apiHandler.emitLoadingFinished(loadingType) }
            })
    }
}
