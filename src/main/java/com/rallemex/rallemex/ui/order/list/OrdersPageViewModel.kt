/*
 * Loads paged orders together with banners and publishes them as a list state plus a
 * loading/success UI state. Each loadOrders call pairs an orders request with a banner source. The
 * latest pair either replaces the list (first page) or is appended to it (later pages). A flag set
 * from each response blocks later page requests until a first-page request clears it.
 */
package com.rallemex.rallemex.ui.order.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.rallemex.rallemex.network.usecases.order.NewOrdersUseCase
import com.rallemex.rallemex.network.usecases.order.OrderHeaderUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.model.UIViewState
import com.rallemex.corev2.ui.CSViewModel
import app.order2.NoData
import app.order2.OrderHeaderModel
import app.order2.OrdersListModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.LiveDataHolder

class OrdersPageViewModel(
    private val newOrdersUseCase: NewOrdersUseCase,
    private val orderHeaderUseCase: OrderHeaderUseCase
) : CSViewModel() {

    private val ordersStateData: LiveDataHolder<ListState> = LiveDataHolder()
    val state: LiveData<ListState> = ordersStateData.toLiveData()
    private val uiStateData: LiveDataHolder<UIViewState<Boolean>> = LiveDataHolder()
    val uiStateLive: LiveData<UIViewState<Boolean>> = uiStateData.toLiveData()

    // When set, no further pages are requested until the first page is loaded again
    private var hasMore = false

    init {
        loadOrders(1)
    }

    fun loadOrders(pageNumber: Int) {
        // Page 0 and page 1 both count as the first page, which clears the flag so a refresh
        // always goes through.
        val isFirstPage = pageNumber == 1 || pageNumber == 0
        if (isFirstPage) {
            hasMore = false
        }
        if (hasMore) {
            return
        }
        uiStateData.value = UIViewState.Loading
        val ordersObs = newOrdersUseCase.execute(NewOrdersUseCase.Request(false, pageNumber))
        val bannerObservable = loadBanners()
        // combineLatest emits a new pair whenever either source emits, once both have emitted at
        // least once.
        val combinedObservable = Observable.combineLatest(
            ordersObs,
            bannerObservable,
            BiFunction { orderRes: OrdersListModel, bannerRes: List<Any> -> orderRes to bannerRes })
            .doOnError { OrdersErrorHandler(this, 1).invoke(it) }
            .observeOn(AndroidSchedulers.mainThread())

        attach(combinedObservable.subscribe { result ->
            val ordersListModel = result.first
            val bannerData = result.second

            // A null isLastPage is treated as true, so a response without it blocks further pages.
            hasMore = ordersListModel.isLastPage ?: true

            if (isFirstPage && ordersListModel.orders.isNullOrEmpty()) {
                ordersStateData.value = ListState.NoDataState(noData = ordersListModel.noData)

            } else {
                // Later pages append to the shown Orders list, so 10 shown plus 5 new gives 15; if
                // the state is not Orders, appending starts from an empty list.
                val currentList =
                    if (isFirstPage) listOf() else (ordersStateData.value as? ListState.Orders)?.list
                ?: listOf()
                val newList: List<Any> = currentList + (ordersListModel.orders ?: listOf())

                ordersStateData.value = ListState.Orders(list = newList, banners = bannerData)
            }
            uiStateData.setThreadingValue(UIViewState.Success(true))
        })
    }

    // Falls back to the empty state shortly after a failed load
    fun showEmptyStateAfterError() {
        viewModelScope.launch {
            // The coroutine runs in viewModelScope, so it is cancelled if the ViewModel is cleared
            // within the 200 ms delay.
            delay(200)
            ordersStateData.setThreadingValue(ListState.EmptyState)
            uiStateData.setThreadingValue(UIViewState.Success(true))
        }
    }

    // Reuses the banners already shown, otherwise fetches them from the order header
    fun loadBanners(): Observable<List<Any>> {
        // This reads the state before the new page replaces it, so a first-page reload keeps the
        // banners already shown.
        return (ordersStateData.value as? ListState.Orders)?.banners?.let { bannerData ->
            Observable.just(bannerData)
        } ?: run {
            orderHeaderUseCase
                .execute(Unit)
                .onErrorResumeNext(Observable.just(OrderHeaderModel(listOf(), listOf(), listOf())))
                .map { headerModel: OrderHeaderModel -> headerModel.banners ?: listOf() }
        }
    }

    /**
     * Orders holds the accumulated items and banners; NoDataState is set only when the first page
     * returns no orders.
     */
    sealed class ListState {
        object EmptyState : ListState()
        data class NoDataState(val noData: NoData?) : ListState()
        data class Orders(
            val list: List<Any>,
            val banners: List<Any>
        ) : ListState()
    }
}
