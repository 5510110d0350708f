/*
 * Reacts to the result of the sort screen: it reads the chosen SortItem from the "Result" key of
 * the bundle and reloads the product list with it. If a filter is applied, the filter screen's
 * current query params are carried over first. Paging is reset before the reload, and the scroll
 * listener is reset afterwards.
 */
package com.rallemex.rallemex.ui.products.list

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.model6.SortItem
import utils.BundleUtils

class ProductResultListener(private val fragment: ProductListFragment) : (String, Bundle) -> Unit {
    override fun invoke(p1: String, p2: Bundle) {
        val sortItem = BundleUtils.getParcelableCompat(p2, "Result", SortItem::class.java)
        with(fragment) {
            // A filtered list keeps the query params currently chosen on the filter screen
            if (productListViewModel.viewModelState.isFilterApplied) {
                productListViewModel.viewModelState.queryParams = filterViewModel.listPageQueryParams.value
            }

            // The page reset and the new sort are put on the state before refreshProducts is
            // called, so the reload request sees both.
            productListViewModel.resetPage()
            productListViewModel.viewModelState.sort = sortItem
            productListViewModel.refreshProducts()
            productListViewModel.viewModelScope.launch {
                productListViewModel.onOrdersChanged()
            }

            listScrollListener.value.reset()
        }
    }
}
