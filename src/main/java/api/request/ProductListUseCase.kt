/*
 * Loads the orders header and ignores its Unit request: the call runs on io, ResponseMapper turns
 * the response into OrderHeaderModel, and results arrive on the main thread without retry or error
 * fallback.
 */
package api.request

import api.ApiService
import app.core.AbstractSubscriber
import app.order2.OrderHeaderModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

class ProductListUseCase(
    private val csApi: ApiService
) : AbstractSubscriber<Unit, OrderHeaderModel>() {

    override fun execute(request: Unit): Observable<OrderHeaderModel> {
        return csApi.getOrdersHeader()
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .observeOn(AndroidSchedulers.mainThread())
    }
}
