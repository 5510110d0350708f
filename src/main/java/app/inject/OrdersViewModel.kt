/*
 * Loads the orders list page by page and pairs each page with header banners before handing both
 * to MultiActionCallback kind 0. ordersData holds the accumulated OrdersData, or a DatePickerFlags
 * when the first page is empty, and stateData tracks loading. exhausted is set by the callback and
 * stops requests past the last page. Page 1 is requested as soon as the view model is created.
 */
package app.inject

import api.request.OrderListFetcher
import api.request.ProductListUseCase
import androidx.lifecycle.MutableLiveData
import app.base.Result2
import app.base2.DisposableViewModel
import app.order2.OrderHeaderModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

class OrdersViewModel(

    private val repository: OrderListFetcher,

    private val remoteSource: ProductListUseCase,

    ) : DisposableViewModel() {

    val ordersData: MutableLiveData<Any>
        = MutableLiveData()

    val ordersLiveData
        get() = ordersData

    val stateData: MutableLiveData<Any>
        = MutableLiveData()

    val stateLiveData
        get() = stateData

    var exhausted = false

    init {
        loadOrders(1)
    }


    fun loadOrders(page: Int) {

        val isFirstPage =
            when (page) {
                // Page 0 and page 1 both count as a first load, which clears exhausted and
                // replaces the list instead of appending to it.
                1, 0 -> true
                else -> false
            }

        if (isFirstPage) {
            exhausted = false
        }

        if (exhausted) {
            return
        }

        stateData.setValue(Result2.Empty)

        val orders =
            repository.fetchOrders(
                OrderListFetcher.Request(false, page)
            )

        // Banners already held in an OrdersData are reused without a request; otherwise they are
        // fetched, and a failed fetch falls back to an empty header so the orders still load.
        val banners =
            ordersData.getValue()
                ?.let { it as? OrdersData }
                ?.run { banners }
                ?.run { Observable.just(this) }
                ?: remoteSource.execute(Unit)
                    .onErrorResumeNext(
                        Observable.just(
                            OrderHeaderModel(
                                listOf(),
                                listOf(),
                                listOf()
                            )
                        )
                    )
                .map { it.banners }

        val lazyOrders =
            Observable.zip(
                orders,
                banners,
                BiFunction { f, s ->
                    f to s
                }
            )
                .doOnError { OrdersLoadErrorHandler(this).invoke(it) }
                .observeOn(
                    AndroidSchedulers.mainThread()
                )

        addDisposable(
            lazyOrders
                .subscribe(
                    MultiActionCallback(
                        isFirstPage,
                        0,
                        this
                    )::invoke,
                    { }
                )
        )


    }

}
