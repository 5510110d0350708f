/*
 * Fetches the related products for one product variant from CSApi and hands them back as a Result
 * on the main thread. Any failure, whether in the call or while unwrapping with apiResult, becomes
 * an empty Result, so subscribers never receive onError.
 */
package com.rallemex.rallemex.network.usecases.products

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.transformers.apiResult
import com.seltavel.codex.models.ProductViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class CollaborativeWidget(
    private val csApi: CSApi,
) : UseCase<CollaborativeWidget.Request, CollaborativeWidget.Result>() {
    data class Result(
        val products: List<ProductViewModel> = emptyList(),
    )

    data class Request(
        val variantCode: String,
        val productGroupId: Int,
        val excludeList: List<String>,
    )

    /**
     * All three Request fields go to getCollaborativeWidget unchanged. The onErrorReturnItem sits
     * after observeOn, so the empty-list fallback also arrives on the main thread.
     */
    override fun execute(request: Request): Observable<Result> {
        return csApi
            .getCollaborativeWidget(
                request.variantCode,
                request.productGroupId,
                request.excludeList,
            )
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .map { Result(products = it.relatedProducts) }
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturnItem(Result(products = emptyList()))
    }
}
