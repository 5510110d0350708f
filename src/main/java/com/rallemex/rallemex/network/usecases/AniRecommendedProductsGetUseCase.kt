/*
 * Wraps the callback-based Ani.recommendedProducts call in an Observable that emits one product
 * list and then completes. The request's region ids and product group become a filter map, which
 * is passed to Ani with the variant code, product count and rules. Work is subscribed on the io
 * scheduler, errors in the chain go to the ApiHandler, and results arrive on the Android main
 * thread.
 */
package com.rallemex.rallemex.network.usecases

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.ani.Ani
import com.seltavel.ani.models.ProductModel
import com.seltavel.ani.models.RuleModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class AniRecommendedProductsGetUseCase(private val apiHandler: ApiHandler) : UseCase<AniRecommendedProductsGetUseCase.Request, List<ProductModel>>() {

    data class Request(
        val aniRules: RuleModel,
        val variantCode: String,
        val productGroupId: Int,
        val regionIdList: List<String>,
        val productCount: Int
    )

    override fun execute(request: Request): Observable<List<ProductModel>> {
        return Observable.create<List<ProductModel>> { emitter ->
            val aniRegion = HashMap<String, Any>()
            // With an empty region list no AvailableRegions key is set, so region 0 is not added
            // either. Each id must parse as an integer, e.g. ["3","7"] becomes [3, 7, 0].
            if (request.regionIdList.isNotEmpty()) {
                // Region 0 is always appended to the requested regions
                aniRegion["AvailableRegions"] = request.regionIdList.map(String::toInt).toMutableList().apply { add(0) }
            }
            aniRegion["ProductGroup"] = listOf(request.productGroupId)
            Ani.recommendedProducts(
                request.variantCode,
                request.productCount,
                aniRegion,
                request.aniRules,
                object : Ani.AniResponse<List<ProductModel>> {
                    // Any error, an empty message too, ends the stream with no products instead of an error.
                    override fun onError(message: String) {
                        emitter.onNext(emptyList())
                        emitter.onComplete()
                    }

                    override fun onSuccess(list: List<ProductModel>?) {
                        // A null list becomes an empty one, so subscribers never receive null.
                        emitter.onNext(list ?: emptyList())
                        emitter.onComplete()
                    }

                },
                null
            )
        }.compose(observableRetry(apiHandler))
            .subscribeOn(Schedulers.io())
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
