/*
 * Fetches the resources view model from the API on an io thread. The call passes through the
 * shared single-retry transformer, and ResponseMapper unwraps the response. Any error is reported
 * to the ApiHandler, and the result is delivered on the Android main thread.
 */
package com.rallemex.rallemex.network.usecases

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.model6.ResourcesViewModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ResourcesUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Unit, ResourcesViewModel>() {
    /**
     * The Unit request is never read, so execute and fetchResources build the same chain.
     */
    override fun execute(request: Unit): Observable<ResourcesViewModel> = fetchResources(request)

    fun fetchResources(request: Unit): Observable<ResourcesViewModel> {
        return csApi.getResources()
            .compose(RetryUtils.singleRetryTransformer<ApiResponse<ResourcesViewModel>>(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper<ResourcesViewModel>())
            .doOnError { error -> apiHandler.handleError(error) }
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
    }
}
