/*
 * Fetches a city's districts as key-value pairs through one reactive chain that retries the call,
 * unwraps the API result, reports errors through the shared ApiHandler and drives the main loading
 * indicator.
 */
package com.rallemex.rallemex.network.usecases.address

import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.DistrictModel
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.rallemex.data.models.KeyValue
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class DistrictGetUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
) : UseCase<DistrictGetUseCase.Request, List<KeyValue>>() {

    override fun execute(request: Request): Observable<List<KeyValue>> {
        // The request runs on the io scheduler, and the chain switches to the main thread only
        // after errors are handled, so the loader transformer and subscribers see results on the
        // UI thread.
        return csApi.districtGet(request.city)
            .compose(observableRetry(apiHandler = apiHandler, autoRetryEnable = true))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .map { it: DistrictModel -> it.districts }
            .compose(observableError(apiHandler = apiHandler, requiredBack = false, overrideType = null, key = ""))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler = apiHandler, type = LoadingState.Type.MAIN))
    }

    /**
     * The city value is passed unchanged as the argument of districtGet.
     */
    data class Request(val city: Int)
}
