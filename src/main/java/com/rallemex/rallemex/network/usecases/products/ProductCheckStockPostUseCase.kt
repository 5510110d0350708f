/*
 * Checks stock for a single product variant by posting a stock-control request through CSApi and
 * emits the ProductStockControlViewModel on the Android main thread.
 */
package com.rallemex.rallemex.network.usecases.products

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.ProductStockControlRequestModel
import com.seltavel.codex.models.ProductStockControlViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import usecase.ObservableUseCase

class ProductCheckStockPostUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : ObservableUseCase<ProductCheckStockPostUseCase.Request, ProductStockControlViewModel>() {

    data class Request(val variantId: Int)

    /**
     * Here apiResult runs before the retry transformer, so failures from that mapping also reach
     * observableRetry; errors that still get through go to apiHandler.handleError and are then
     * passed on to the subscriber, because doOnError does not consume them.
     */
    override fun execute(request: Request): Observable<ProductStockControlViewModel> {
        return csApi.productCheckStockPost(ProductStockControlRequestModel().apply {
                    // Quantity is always 1; callers choose only the variant through Request.
                    setQuantity(1)
                    setVariantId(request.variantId)
                })
                .map(apiResult())
                .compose(observableRetry(apiHandler))
                .subscribeOn(Schedulers.io())
                .doOnError { apiHandler.handleError(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }
}
