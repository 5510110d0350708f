/*
 * Asks ApiService for a link for one offer and URL, retries through singleRetryTransformer and
 * delivers the unwrapped payload on the Android main thread. Errors are passed to
 * ApiHandler.handleError, and AdjustLinkLoadingTransformer wraps the whole call in loading events
 * for LoadingState.Type.MAIN, starting them when the returned Observable is subscribed.
 */
package com.rallemex.rallemex.network.usecases.tune

import api.ApiService
import app.apihandler.RetryUtils.singleRetryTransformer
import app.core.AbstractSubscriber
import app.model6.CreateAdjustLinkRequest
import app.model6.CreateAdjustLinkResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Optional

class CreateAdjustLinkUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CreateAdjustLinkUseCase.Request, Optional<CreateAdjustLinkResponse>>() {

    data class Request(
        val offerId: Int,
        val url: String
    )

    override fun execute(request: Request): Observable<Optional<CreateAdjustLinkResponse>> {
        val body = CreateAdjustLinkRequest(request.offerId, request.url)
        val single: Single<ApiResponse<CreateAdjustLinkResponse>> = csApi.createAdjustLink(body)
        return single
            .compose(singleRetryTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            // Unwraps the payload from the API response
            .map { Optional.ofNullable(it.data) }
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .compose(AdjustLinkLoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }
}
