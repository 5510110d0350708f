/*
 * Loads a user's orders page by page with an optional filter and sort, and publishes the outcome
 * as page state and loading state through LiveData. Loading begins at construction with page 1. A
 * first page zips the orders request with the orders header, reusing a stored header when there is
 * one, and passes the pair through OrdersResponseMapper to OrdersSubscriber on the main thread.
 * Later pages go through fetchOrders with a NextPageCallback. onOrdersLoaded turns a loaded page
 * into Orders or NoDataState, and updateSelection changes the filter or sort and reloads from page
 * 1.
 */
package app.inject

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.ext.updateValue
import app.order2.OrderHeaderModel
import app.order2.OrdersFilterItem
import app.order2.OrdersListModel
import app.paging.NextPageCallback
import app.repository.OrderHeaderRepository
import app.repository.OrderRepository
import app.state.LoadingState
import app.subscribers.OrdersSubscriber
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.RateUsPages
import com.rallemex.rallemex.ui.order.list.OrdersResponseMapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class FilterViewModel(
    val orderRepository: OrderRepository,
    val cartRepository: OrderHeaderRepository,
    val appBehavior: AppBehaviour
) : BaseViewModel() {

    /**
     * While true, a loaded page with rating enabled passes RateUsPages.Order to the app rating
     * bar.
     */
    var shouldShowRating = true

    var firstLoad = true
    /**
     * Set from the loaded model's isLastPage, defaulting to true when that is null; later pages
     * are fetched only while it is false, so a page without isLastPage stops further paging.
     */
    var hasNextPage = false
    var filterSelected: OrdersFilterItem? = null
    var sortSelected: OrdersFilterItem? = null
    /**
     * While non-null, the header is reused for first-page loads instead of being requested again.
     */
    var header: OrderHeaderModel? = null

    val stateLiveData: MutableLiveData<PageState> = MutableLiveData()
    /**
     * The same object as stateLiveData, not a copy.
     */
    val state: MutableLiveData<PageState> = stateLiveData

    val loadingLiveData: MutableLiveData<LoadingState> = MutableLiveData()
    val loading: MutableLiveData<LoadingState> = loadingLiveData

    /**
     * Runs while filterSelected and sortSelected are still null, so the first request has neither.
     */
    init {
        loadOrders(1)
    }

    fun loadOrders(page: Int) {
        when {
            // Page 0 is handled like page 1. hasNextPage is cleared so that paging can resume
            // after a fresh load.
            page == 1 || page == 0 -> {
                loadingLiveData.setValue(LoadingState.Loading)
                hasNextPage = false
                val arg = OrderRepository.Params(page = page, filterSelected = filterSelected, sortSelected = sortSelected)
                val headerIfNotNull = header?.let {
                    Observable.just(it)
                } ?: run {
                    cartRepository.getHeader(Unit)
                }

                // zip emits only after both sources have emitted, pairing their items in order, so
                // the subscriber receives nothing until both orders and header arrive.
                val headerAndOrders = Observable.zip(orderRepository.getOrders(arg), headerIfNotNull) { orders, header -> Pair(orders, header) }

                headerAndOrders.o(OrdersResponseMapper(this, 0))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(OrdersSubscriber(3, this, arg))
                    .also {
                        addDisposable(it)
                    }
            }

            // Any other page loads only while hasNextPage is false; otherwise the call does
            // nothing and the loading state is left as it was.
            !hasNextPage -> {
                loadingLiveData.setValue(LoadingState.Loading)
                val arg = OrderRepository.Params(page = page, filterSelected = filterSelected, sortSelected = sortSelected)
                addDisposable(orderRepository.fetchOrders(arg, NextPageCallback(2, this, arg)))
            }
        }
    }

    /**
     * Action 1 changes the filter and action 2 the sort; any other action returns without a
     * change. An item is taken only if it is non-null and differs from the current choice. While
     * the current choice has no id, the item must also differ from the option the header marks as
     * selected. Example: with no filter chosen and header option 3 marked, picking 3 is ignored,
     * while picking 5 sets the filter and reloads.
     */
    fun updateSelection(action: Int, item: OrdersFilterItem?) {
        when (action) {
            1 -> {
                if (item != null && (filterSelected?.id != null || item.id != header?.filterOptions?.firstOrNull { it.isSelected == true }?.id))
                    if (item.id != filterSelected?.id)
                        filterSelected = item
                    else return
                else return
            }
            2 -> {
                if (item != null && (sortSelected?.id != null || item.id != header?.sortOptions?.firstOrNull { it.isSelected == true }?.id))
                    if (item.id != sortSelected?.id)
                        sortSelected = item
                    else return
                else return
            }
            else -> return
        }
        // A shown list is cleared at once, keeping its banners and the new selection, before page
        // 1 reloads; other states stay as they are until the load returns.
        val state = stateLiveData.getValue()
        when (state) {
            is Orders -> {
                stateLiveData.setValue(
                    Orders(
                        list = emptyList(),
                        banners = state.banners,
                        filterSelected = filterSelected,
                        sortSelected = sortSelected
                    )
                )
            }
        }
        loadOrders(1)
    }

    fun onOrdersLoaded(arg: OrderRepository.Params, shouldReset: Boolean, ordersLoaded: OrdersListModel, banners: List<Any>?) {
        // Filter and sort come from the request params, not from the fields, so each page reflects
        // the selection it was requested with.
        val filterSelected = arg.filterSelected
        val sortSelected = arg.sortSelected
        val model = ordersLoaded

        if (model.isRatingEnabled && shouldShowRating) appBehavior.getAppRatingBar().accept(RateUsPages.Order)

        hasNextPage = model.isLastPage ?: true

        // A reset page with no orders publishes NoDataState with the model's noData instead of an
        // empty Orders list.
        if (shouldReset && model.orders.isNullOrEmpty()) {
            loadingLiveData.updateValue(LoadingState.Loaded(true))
            stateLiveData.setValue(NoDataState(model.noData, filterSelected, sortSelected))
            return
        }

        val currentState = stateLiveData.getValue()
        // When appending, the new orders go after the existing list, and missing banners fall
        // back to the current ones.
        val ordersState = if (currentState is Orders && !shouldReset) {
            Orders(
                list = currentState.list + (model.orders ?: emptyList()),
                banners = banners ?: currentState.banners,
                filterSelected = filterSelected,
                sortSelected = sortSelected
            )
        } else {
            Orders(
                list = model.orders ?: emptyList(),
                banners = banners,
                filterSelected = filterSelected,
                sortSelected = sortSelected
            )
        }

        stateLiveData.setValue(ordersState)
        // The loading state is marked loaded only after the new page state has been set.
        loadingLiveData.updateValue(LoadingState.Loaded(true))
    }

    companion object {
        @JvmStatic
        fun List<OrdersFilterItem>?.markSelected(checkThis: OrdersFilterItem?) = this?.let {
            checkThis?.let { selected ->
                map {
                    it.copy(isSelected = if (it.id == selected.id) true else false)
                }.toList()
            }
        } ?: this
    }
}
