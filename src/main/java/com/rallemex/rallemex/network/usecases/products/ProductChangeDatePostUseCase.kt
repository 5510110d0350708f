/*
 * Posts a product date-change selection request through CSApi and exposes the resulting
 * ProductSelectionViewModel as an Observable, built only from the two injected collaborators.
 */
package com.rallemex.rallemex.network.usecases.products

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.ProductDetailSelectionRequest
import com.seltavel.codex.models.ProductSelectionViewModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import usecase.ObservableUseCase

class ProductChangeDatePostUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : ObservableUseCase<ProductDetailSelectionRequest, ProductSelectionViewModel>() {

    override fun execute(request: ProductDetailSelectionRequest): Observable<ProductSelectionViewModel> {
        // The request subscribes on the io scheduler, then goes through apiHandler's retry
        // transformer, the apiResult mapping and the loader transformer in that order; results
        // arrive on the computation scheduler, so subscribers updating UI must switch threads
        // themselves.
        return csApi.productChangeDatePost(request)
                .subscribeOn(Schedulers.io())
                .compose(observableRetry(apiHandler))
                .map(apiResult())
                .compose(observableLoader(apiHandler))
                .observeOn(Schedulers.computation())
    }
}
