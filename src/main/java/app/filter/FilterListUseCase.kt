/*
 * Loads the relations of a product by id. The API call runs on the io scheduler, then the response
 * is mapped and reduced to its relations list on the single scheduler. Errors are printed before
 * they reach the subscriber.
 */
package app.filter

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.ProductRelation
import app.model6.ProductRelations
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

class FilterListUseCase(private val csApi: ApiService)  : AbstractSubscriber<FilterListUseCase.Request, List<ProductRelation>>(){

    data class Request(val productId: Int)

    override fun buildObservable(request: Request): Observable<List<ProductRelation>> {
        return csApi.getProductRelations(request.productId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.single())
            .map(ResponseMapper(4))
            .map(getItems)
            .doOnError(::handleError)
    }

    private val getItems = { it: ProductRelations -> it.relations }

    private fun handleError(e: Throwable) {
        e.printStackTrace()
    }
}
