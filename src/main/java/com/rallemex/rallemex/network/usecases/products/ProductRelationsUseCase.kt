package com.rallemex.rallemex.network.usecases.products

import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.ProductRelation
import com.rallemex.corev2.transformers.apiResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class ProductRelationsUseCase(private val csApi: CSApi) : UseCase() {
    /**
     * The untyped overload casts, so any argument other than a Request throws ClassCastException.
     */
    override fun execute(argument: Any) = execute(argument as Request)
    /**
     * Emits only the relations list taken from the unwrapped result.
     */
    fun execute(request: Request): Observable<List<ProductRelation>> = csApi
            .getProductRelations(request.productId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map(apiResult())
            .map { it.relations }

    data class Request(val productId: Int)
}
