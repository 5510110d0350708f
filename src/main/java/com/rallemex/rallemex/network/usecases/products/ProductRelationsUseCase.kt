/*
 * Fetches the relations of one product by its id from CSApi, unwraps the response through
 * apiResult and emits only its relations list.
 */
package com.rallemex.rallemex.network.usecases.products

import com.rallemex.rallemex.network.CSApi
import app.model6.ProductRelation
import com.rallemex.corev2.transformers.apiResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class ProductRelationsUseCase(private val csApi: CSApi) : UseCase<ProductRelationsUseCase.Request, List<ProductRelation>>() {
    /**
     * The network call is subscribed on the io scheduler, while unwrapping and mapping run on
     * computation threads.
     */
    override fun execute(request: Request): Observable<List<ProductRelation>> = csApi
            .getProductRelations(request.productId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map(apiResult())
            .map { it.relations }

    data class Request(val productId: Int)
}
