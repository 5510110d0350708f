/*
 * Holds the state of a paged orders list. The first page is loaded together with a header that
 * supplies the filter options and banners, and later pages are requested one at a time. Each
 * response is folded into one sealed screen state, and a separate loading LiveData goes to Loading
 * before each request and to Success after each result. The header is cached after the first load,
 * and a filter change clears the shown list and reloads from page 1.
 */
package com.rallemex.rallemex.ui.order.list

import androidx.lifecycle.viewModelScope
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.RateUsPages
import com.rallemex.rallemex.network.usecases.order.NewOrdersUseCase
import com.rallemex.rallemex.network.usecases.order.OrderHeaderUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.model.UIViewState
import com.rallemex.corev2.ui.CSViewModel
import app.order2.NoData
import app.order2.OrderHeaderModel
import app.order2.OrdersFilterItem
import app.order2.OrdersListModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.LiveDataHolder

class AllOrdersViewModel(
    private val newOrdersUseCase: NewOrdersUseCase,
    private val orderHeaderUseCase: OrderHeaderUseCase,
    private val appBehaviour: AppBehaviour
) : CSViewModel() {

    /**
     * Comes from the response's isLastPage and is reset by page 0 or 1 loads. While it is true,
     * requests for later pages are skipped.
     */
    private var isEndReached: Boolean = false
    /**
     * Status filter (type 1), sent with every request. It stays null until the user picks one.
     */
    private var selectedFilter: OrdersFilterItem? = null
    /**
     * Date filter (type 2), sent with every request like the status filter.
     */
    private var selectedSort: OrdersFilterItem? = null
    /**
     * Once set, page-1 loads reuse it instead of requesting the header again.
     */
    var header: OrderHeaderModel? = null
    var interactive: Boolean = true
    private val stateSource = LiveDataHolder<OrdersScreenState?>()
    val state = stateSource.toLiveData()
    private val loadingSource = LiveDataHolder<UIViewState<Boolean>?>()
    val loadingLiveData = loadingSource.toLiveData()

    /**
     * When false, the rate-us request from a response is not sent to appBehaviour.
     */
    var ratingPromptEnabled = true

    /** Whether the orders page's app bar is expanded; kept here so it survives leaving the page. */
    var appBarLayoutExpanded = true

    /**
     * Starts the first page load as soon as the view model is created.
     */
    init {
        loadOrders(1)
    }

    /**
     * A null list or a null selection returns the list unchanged, so the header's own selected
     * flags stand. Otherwise each item is copied with selected set to whether its value matches.
     * For example, if the selection has value "b", then items "a", "b" and "c" become false, true,
     * false.
     */
    private fun markSelectedFilter(
        list: List<OrdersFilterItem>?,
        selected: OrdersFilterItem?
    ): List<OrdersFilterItem>? {
        if (list == null || selected == null) {
            return list
        }
        return list.map {
            it.copy(selected = it.value == selected.value)
        }
    }

    fun applyOrdersResult(
        request: NewOrdersUseCase.Request,
        isDeepLink: Boolean,
        model: OrdersListModel,
        list: List<Any>?
    ) {
        // Both the response's flag and ratingPromptEnabled must be true for the prompt to be
        // requested.
        if (model.showRateUsPopup && ratingPromptEnabled) {
            appBehaviour.appRatingBar.accept(RateUsPages.Order)
        }

        // No further pages unless the response says otherwise
        isEndReached = model.isLastPage ?: true

        // Only fresh loads can end in NoDataState; an empty later page leaves the list as it is.
        if (isDeepLink) {
            if (model.orders.isNullOrEmpty()) {
                loadingSource.setThreadingValue(UIViewState.Success(true))
                stateSource.value =
                    OrdersScreenState.NoDataState(
                        model.noData,
                        request.statusFilterType,
                        request.dateFilterType
                    )
                return
            }
        }

        // A later page is appended only when the screen already shows Orders. For example, 20
        // shown items plus a page of 20 gives 40. Passing null banners keeps the current banners.
        val currentState = stateSource.value
        stateSource.value =
            if (currentState is OrdersScreenState.Orders && !isDeepLink) {
                OrdersScreenState.Orders(
                    currentState.list + (model.orders ?: listOf()),
                    list ?: currentState.banners,
                    request.statusFilterType,
                    request.dateFilterType
                )
            } else {
                // Fresh loads, or a later page arriving while no list is shown, replace the state
                // outright.
                OrdersScreenState.Orders(
                    model.orders ?: listOf(),
                    list,
                    request.statusFilterType,
                    request.dateFilterType
                )
            }
        loadingSource.setThreadingValue(UIViewState.Success(true))
    }

    // type 1: status filter, type 2: date filter
    fun getFilterList(type: Int): List<OrdersFilterItem>? =
        when (type) {
            1 -> markSelectedFilter(header?.orderStatusTypes, selectedFilter)
            2 -> markSelectedFilter(header?.orderDateTypes, selectedSort)
            else -> null
        }

    /**
     * After 200 ms, loading is marked done and the screen switches to EmptyState, whatever it
     * showed before.
     */
    fun showEmptyStateAfterError() {
        viewModelScope.launch {
            delay(200L)
            loadingSource.setThreadingValue(
                (UIViewState.Success(
                    true
                ))
            )
            stateSource.setThreadingValue(OrdersScreenState.EmptyState)
        }
    }

    fun loadOrders(page: Int) {
        // Pages 1 and 0 both count as a fresh load and reset the end flag. The page number goes
        // into the request.
        if (page == 1 || page == 0) {
            // A fresh load shows Loading and reopens paging before it sends the request.
            loadingSource.value = UIViewState.Loading
            isEndReached = false
            val request =
                NewOrdersUseCase.Request(page = page, statusFilterType = selectedFilter, dateFilterType = selectedSort)
            // Without a cached header, the header is fetched alongside the orders.
            val orderHeader = header?.let {
                Observable.just(it)
            } ?: orderHeaderUseCase.execute(Unit)
            // zipWith emits only when both the orders and the header have arrived. Errors go to
            // OrdersErrorHandler, and the result is observed on the main thread.
            attach(
                newOrdersUseCase.execute(request)
                    .zipWith(orderHeader,
                        BiFunction<OrdersListModel, OrderHeaderModel, Pair<OrdersListModel, OrderHeaderModel>> { orders, orderHeader ->
                            Pair(orders, orderHeader)
                        })
                    .doOnError { OrdersErrorHandler(this, 0).invoke(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        header = it.second
                        // The first page is passed as a deep-link result so it always replaces the
                        // list instead of appending, and an empty first page ends in NoDataState.
                        // Banners come from the header's banners.
                        applyOrdersResult(request, true, it.first, it.second.banners)
                    }
            )
        } else if (!isEndReached) {
            // Later pages are requested only while isEndReached is false; once it is true, this
            // call does nothing.
            loadingSource.value = UIViewState.Loading
            val request =
                NewOrdersUseCase.Request(page = page, statusFilterType = selectedFilter, dateFilterType = selectedSort)
            attach(
                newOrdersUseCase.execute(request) {
                    applyOrdersResult(request, false, it, null)
                }
            )
        }
    }

    /**
     * Stores the status filter without reloading. The next loadOrders call uses it.
     */
    fun setFilter(filter: OrdersFilterItem?) {
        selectedFilter = filter
    }

    /**
     * Nothing happens for a null filter, an unknown type or a filter equal to the current one. It
     * also does nothing when no filter is chosen yet and the filter matches the item the header
     * marks as selected. Otherwise the filter is stored and page 1 is reloaded.
     */
    fun selectFilter(type: Int, filter: OrdersFilterItem?) {
        when (type) {
            1 -> {
                if (filter == null ||
                    (
                            selectedFilter?.value == null &&
                                    filter.value == header?.orderStatusTypes?.find { it.selected == true }?.value
                            ) ||
                    (selectedFilter?.value == filter.value)
                ) {
                    return
                }
                selectedFilter = filter
            }
            2 -> {
                if (filter == null ||
                    (
                            selectedSort?.value == null &&
                                    filter.value == header?.orderDateTypes?.find { it.selected == true }?.value
                            ) ||
                    (selectedSort?.value == filter.value)
                ) {
                    return
                }
                selectedSort = filter
            }
            else -> return
        }
        // Keeps the Orders state but empties the list and records the new filters, so the old list
        // is not shown during the reload.
        val currentState = stateSource.value
        if (currentState is OrdersScreenState.Orders) {
            stateSource.value =
                currentState.copy(list = listOf(), filterSelected = selectedFilter, sortSelected = selectedSort)
        }
        loadOrders(1)
    }

    /**
     * The screen shows exactly one of these states. Orders holds items and banners, NoDataState
     * holds the empty-result content from the response, and EmptyState follows an error.
     */
    sealed class OrdersScreenState {
        data class NoDataState(
            val noData: NoData?,
            val filterSelected: OrdersFilterItem?,
            val sortSelected: OrdersFilterItem?
        ) : OrdersScreenState()

        object EmptyState : OrdersScreenState()

        data class Orders(
            val list: List<Any>,
            val banners: List<Any>?,
            val filterSelected: OrdersFilterItem?,
            val sortSelected: OrdersFilterItem?
        ) : OrdersScreenState()
    }
}
