/*
 * Fetches a district's regions from CSApi as a list of key-value pairs, with retry, error
 * reporting and the MAIN loader attached. Request holds only the district id.
 */
package com.rallemex.rallemex.network.usecases.address

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.data.models.KeyValue
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class RegionGetUseCase constructor(private val csApi: CSApi, private val apiHandler: ApiHandler) : UseCase<RegionGetUseCase.Request, List<KeyValue>>() {
    override fun execute(request: Request): Observable<List<KeyValue>> {

        // Retry wraps only the API call, so errors raised while unwrapping the result are reported
        // but not retried; the loader is composed last, after observeOn.
        return csApi.regionsGet(request.districtId)
            .compose(ObservableRetryTransformer(apiHandler = this@RegionGetUseCase.apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .map { it.regions }
            .compose(ObservableErrorTransformer(this@RegionGetUseCase.apiHandler))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ObservableLoaderTransformer(apiHandler))
    }

    data class Request constructor(val districtId: Int)
}
