/*
 * Posts an AniMapRequestModel through CSApi.mapAniProduct and emits only the productList taken
 * from the reply. The call passes through the retry transformer and the apiResult mapping, runs on
 * the io scheduler and delivers results on the Android main thread.
 */
package com.rallemex.rallemex.network.usecases

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.AniMapRequestModel
import com.seltavel.codex.models.ProductViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class AniMapProductsPostUseCase(private val csApi: CSApi,
                                private val apiHandler: ApiHandler): UseCase<AniMapRequestModel, List<ProductViewModel>>() {

    override fun execute(request: AniMapRequestModel): Observable<List<ProductViewModel>> {
        return csApi.mapAniProduct(request)
            .compose(observableRetry(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .map { it.productList }
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
