package app.filter

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.ProductRelation
import app.model6.ProductRelations
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import lq.ResponseMapper

class FilterListUseCase(private val csApi: ApiService)  : AbstractSubscriber(){

    data class Request(val productId: Int)

    override fun buildObservable(request: Request): Observable<List<ProductRelation>> {
        return csApi.getProductRelations(request.productId)
            .subscribeOn(Schedulers.c)
            .observeOn(Schedulers.a)
            .map(ResponseMapper(4))
            .map(getItems)
            .doOnError(::handleError)
    }

    /**
     * This is initialised at construction, before any call to buildObservable.
     */
    private val getItems = { it: ProductRelations -> it.relationList }

    /**
     * The error is only printed. doOnError does not consume it, so it still reaches the
     * subscriber.
     */
    private fun handleError(e: Throwable) {
        e.printStackTrace()
    }
}
