/*
 * Fetches suggested products for a product code, maps them into view models and tags each one
 * before delivering the list on the Android main thread. Failures are first reported to the
 * ApiHandler and then replaced by an empty list, so subscribers never receive an error.
 */
package com.rallemex.rallemex.network.usecases.products

import com.rallemex.corev2.managers.ApiHandler
import app.core.AbstractSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model6.ProductViewModel
import com.rallemex.rallemex.network.usecases.ani.AniProductMapUseCase
import com.seltavel.ani.Ani
import com.seltavel.ani.models.Response

class ProductDetailSuggestProductUseCase(
    private val aniProductMapUseCase: AniProductMapUseCase,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ProductDetailSuggestProductUseCase.Request, List<ProductViewModel>>() {

    /**
     * No subscribeOn is set here, so the request starts on whichever thread subscribes. Only the
     * delivery is moved to the main thread.
     */
    override fun execute(request: Request): Observable<List<ProductViewModel>> {
        return Ani.suggestedProducts(
            productCode = request.productCode,
            productCount = request.count
        )
            .flatMap { response ->
                aniProductMapUseCase.execute(response)
            }
            .map { this.markPreviouslyPurchased(it) }
            .doOnError { apiHandler.handleError(it) }
            .onErrorReturnItem(emptyList())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Mutates each product in place and returns the same list instance. An empty list passes
     * through unchanged.
     */
    private fun markPreviouslyPurchased(it: List<ProductViewModel>): List<ProductViewModel> {
        for (product in it) {
            product.trackingTag = "PreviouslyPurchased"
        }
        return it
    }

    /**
     * count defaults to 6 when the caller does not supply one.
     */
    data class Request(
        val productCode: String,
        val count: Int = 6
    )

    companion object {
        /**
         * Uses the use case's private mapping dependency directly, so callers get the mapping
         * without the tagging or the error fallback.
         */
        fun createSuggestSource(useCase: ProductDetailSuggestProductUseCase, response: Response) =
            useCase.aniProductMapUseCase.execute(response)
    }
}
