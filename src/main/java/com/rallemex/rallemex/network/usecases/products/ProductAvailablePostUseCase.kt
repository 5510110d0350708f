/*
 * Posts a product detail selection to CSApi to check availability and returns the resulting
 * add-to-cart model. The call runs on the io scheduler, passes through a retry transformer and a
 * loader transformer, both bound to the shared ApiHandler, and is observed on the main thread.
 */
package com.rallemex.rallemex.network.usecases.products

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.ProductAddToCartModel
import com.seltavel.codex.models.ProductDetailSelectionRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class ProductAvailablePostUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler) :
    UseCase<ProductDetailSelectionRequest, ProductAddToCartModel>() {

    override fun execute(request: ProductDetailSelectionRequest): Observable<ProductAddToCartModel> {
        // The retry is composed before apiResult, so it wraps the raw call. The MAIN loader is
        // composed after unwrapping. No error fallback is added here, unlike in the other product
        // use cases.
        return csApi.productAvailablePost(request)
            .subscribeOn(Schedulers.io())
            .compose(observableRetry(autoRetryEnable = true, apiHandler = apiHandler))
            .map(apiResult())
            .compose(observableLoader(apiHandler = apiHandler, type = LoadingState.Type.MAIN))
            .observeOn(AndroidSchedulers.mainThread())
    }
}
