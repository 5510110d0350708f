package com.rallemex.rallemex.ui.products.list

import app.productlist.ProductListViewModel
import app.productlist.ProductListViewState
import com.rallemex.rallemex.network.usecases.products.ProductGetUseCase
import io.reactivex.functions.Consumer

/**
 * Puts one loaded page of the product list into the view model's state: the first page replaces
 * the products shown, later pages are appended after them.
 */
class ProductListCallback(private val viewModel: ProductListViewModel) : Consumer<ProductGetUseCase.Result> {
    override fun accept(result: ProductGetUseCase.Result) {
        val page = result.productListCategoryViewModel
        val current = viewModel.viewState.value ?: ProductListViewState()
        val pageProducts = page.products.orEmpty()
        val products = if (viewModel.requestState.pageCount == 1) pageProducts else current.products + pageProducts
        viewModel.requestState.productCountWithoutAds = page.productCountWithoutAds
        viewModel.isLoadingMore = false
        viewModel.viewState.value = current.copy(
            products = products,
            sections = result.sections ?: current.sections,
            message = page.message,
            productCount = page.productCount,
            isRegionRequired = page.isRegionRequired,
            isSearchResult = viewModel.requestState.isSearchResult(),
            path = page.path,
            shareLink = page.shareLink
        )
    }
}
