/*
 * Resolves a web link into a deep-link model. The request string is sent to the API on an io
 * thread through the single-retry transformer, and ResponseMapper unwraps the response.
 * applyDeepLink then writes the request string into webLink. Errors are reported to the
 * ApiHandler, and the result is observed on the main thread.
 */
package com.rallemex.rallemex.network.usecases

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.model6.SeoToDeepLinkModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SeoToDeepLinkUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<String, SeoToDeepLinkModel>() {
    override fun execute(request: String): Observable<SeoToDeepLinkModel> = fetchDeepLink(request)

    fun fetchDeepLink(request: String): Observable<SeoToDeepLinkModel> {
        return csApi.getSeoDeeplink(request)
            .compose(RetryUtils.singleRetryTransformer<ApiResponse<SeoToDeepLinkModel>>(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper<SeoToDeepLinkModel>())
            .map { model -> applyDeepLink(request, model) }
            .doOnError { error -> apiHandler.handleError(error) }
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
    }

    companion object {
        /** The deep link keeps the web link it was resolved from. */
        fun applyDeepLink(request: String, model: SeoToDeepLinkModel): SeoToDeepLinkModel = model.copy(webLink = request)
    }
}
