/*
 * Fetches recommended products for one variant code from Ani, maps them to view models and emits
 * them on the main thread. A failure in the request or the mapping is reported to ApiHandler and
 * turned into an empty list.
 */
package com.rallemex.rallemex.network.usecases.widget

import com.seltavel.ani.Ani
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import productmapping.ProductMapUseCase
import usecase.BaseUseCase
import app.model6.ProductViewModel

class RecommendProductsUseCase(val aniProductMapUseCase: ProductMapUseCase, private val apiHandler: ApiHandler)
    : BaseUseCase<RecommendProductsUseCase.VariantRequest, List<ProductViewModel>>() {

    override fun execute(params: VariantRequest): Observable<List<ProductViewModel>> {
        return fetchRecommendations(params)
    }

    /**
     * doOnError comes before onErrorReturnItem(emptyList()) here, as in the widget use cases.
     */
    fun fetchRecommendations(params: VariantRequest): Observable<List<ProductViewModel>> {
        return Ani.recommendedProducts(params.variantCode, params.count)
            .flatMap { response ->
              aniProductMapUseCase.mapProducts(response)
            }
            .doOnError {
                apiHandler.handleError(it)
            }
            .onErrorReturnItem(emptyList())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Both fields go unchanged to Ani.recommendedProducts, and count defaults to 6.
     */
    class VariantRequest(
        val variantCode: String,
        val count: Int = 6)
}
