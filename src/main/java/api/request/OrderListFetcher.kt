/*
 * Fetches a page of orders, passing the paid flag, page number and each filter's value to the API.
 * The response is mapped to OrdersListModel and delivered on the main thread. buildObservable
 * simply delegates to fetchOrders.
 */
package api.request

import api.ApiService
import app.core.AbstractSubscriber
import app.order2.OrdersFilterItem
import app.order2.OrdersListModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

/**
 * Order list data fetcher
 */
class OrderListFetcher(
  private val orderApi: ApiService
) : AbstractSubscriber<OrderListFetcher.Request, OrdersListModel>() {
  
  /**
   * Every field defaults to null, so Request() sends each parameter as null.
   */
  data class Request(
    val isPaid: Boolean? = null,
    val page: Int? = null,
    val statusFilterType: OrdersFilterItem? = null,
    val dateFilterType: OrdersFilterItem? = null,
  )
  
  override fun buildObservable(request: Request): Observable<OrdersListModel> {
    return fetchOrders(request)
  }
  
  fun fetchOrders(request: Request): Observable<OrdersListModel> {
    // A null filter is passed as null, and its value is never read.
    return orderApi.getOrders(
      isPaid = request.isPaid,
      page = request.page,
      statusFilterType = request.statusFilterType?.value,
      dateFilterType = request.dateFilterType?.value
    )
      .subscribeOn(Schedulers.io())
      .map(ResponseMapper(4))
      .observeOn(AndroidSchedulers.mainThread())
  }
}
