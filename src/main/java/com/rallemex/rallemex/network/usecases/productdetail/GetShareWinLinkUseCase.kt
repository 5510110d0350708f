/*
 * Fetches a share-win link for a product through CSApi, adding ApiHandler's auto-retry, error
 * reporting and main loading state, and delivers the result on the Android main thread.
 */
package com.rallemex.rallemex.network.usecases.productdetail

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.ShareWinLinkResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class GetShareWinLinkUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler) :
    UseCase<GetShareWinLinkUseCase.Request, ShareWinLinkResponse>() {
    /**
     * The API call and the apiResult mapping run on the io scheduler, while the error callback,
     * loader and subscribers run on the main thread; doOnError only reports, so errors still reach
     * subscribers.
     */
    override fun execute(request: Request): Observable<ShareWinLinkResponse> =
        csApi.getShareWinLink(request.productId, request.webUrl)
            .compose(observableRetry(apiHandler = apiHandler, autoRetryEnable = true))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(observableLoader(apiHandler = apiHandler, type = LoadingState.Type.MAIN))

    /**
     * Both fields go unchanged to getShareWinLink.
     */
    data class Request(val productId: Int, val webUrl: String)
}
