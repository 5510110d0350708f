/*
 * Loads a page of orders as an Rx stream. It passes the optional paid flag, the page number and
 * the value of each filter item to the API. The reply is unwrapped through apiResult and delivered
 * on the main thread.
 */
package com.rallemex.rallemex.network.usecases.order

import androidx.annotation.Keep
import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.transformers.apiResult
import app.order2.OrdersFilterItem
import app.order2.OrdersListModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class NewOrdersUseCase(
    private val csApi: CSApi,
) : UseCase<NewOrdersUseCase.Request, OrdersListModel>() {

    @Keep
    data class Request(
        val isPaid: Boolean? = null,
        val page: Int? = null,
        val statusFilterType: OrdersFilterItem? = null,
        val dateFilterType: OrdersFilterItem? = null,
    )

    override fun execute(request: Request): Observable<OrdersListModel> {
        /**
         * Each filter item is reduced to its value with a safe call, so an unset filter reaches
         * getOrders as null, just like an unset isPaid or page.
         */
        return csApi.getOrders(request.isPaid, request.page, request.statusFilterType?.value, request.dateFilterType?.value)
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
