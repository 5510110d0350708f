/*
 * Fetches the sort options for a store and tracks which one is selected. fetchSortItems requests
 * the options. handleResult then adopts any option the result marks as selected, publishes the
 * result and keeps a copy of its list in private state.
 */
package com.rallemex.rallemex.ui.products.order

import com.rallemex.rallemex.network.usecases.products.ProductGetOrderFilterUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel
import app.model6.SortItem
import unnamed.LiveDataHolder

class OrderProductsViewModel(private val productFilterUseCase: ProductGetOrderFilterUseCase) : CSViewModel() {

    private var state = OrderViewModelState()

    private val resultLiveData = LiveDataHolder<ProductGetOrderFilterUseCase.Result>()
    val resultData = resultLiveData.toLiveData()

    private fun handleResult(result: ProductGetOrderFilterUseCase.Result) {
        // If no item is marked selected, the previous selection stays in place.
        result.sortItems.firstOrNull { sortItem: SortItem -> sortItem.isSelected }?.let {
            selectSortItem(it)
        }
        resultLiveData.setThreadingValue(result)
        state = state.copy(sortItems = result.sortItems.toMutableList())
    }

    /**
     * Takes the id of the first item in the latest result, whatever its isSelected flag. Returns
     * null when there is no result or the list is empty.
     */
    fun getSelectedSortId() = (resultLiveData.value?.sortItems?.firstOrNull())?.id

    fun fetchSortItems(storeId: Int) {
        // Negative ids such as -1 mean no store and are sent as null, while 0 is kept as a store
        // id.
        val id = if (storeId > -1) storeId else null
        attach(productFilterUseCase.execute(ProductGetOrderFilterUseCase.Request(id)) {
            handleResult(it)
        })
    }


    fun getSelectedSortItem() = state.selectedSortItem

    fun selectSortItem(sortItem: SortItem) {
        state = state.copy(selectedSortItem = sortItem)
    }

    private data class OrderViewModelState(
        var selectedSortItem: SortItem? = null,
        var sortItems: MutableList<SortItem> = mutableListOf()
    )
}
