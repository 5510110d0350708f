package com.rallemex.rallemex.ui.products.list

import app.productlist.ProductListViewModel
import app.productlist.ProductListViewState
import com.rallemex.rallemex.network.usecases.products.ProductGetUseCase
import io.reactivex.functions.Consumer
import apifactory.ApiServiceFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Puts one loaded page of the product list into the view model's state: the first page replaces
 * the products shown, later pages are appended after them.
 */
class ProductListCallback(private val viewModel: ProductListViewModel) : Consumer<ProductGetUseCase.Result> {
    override fun accept(result: ProductGetUseCase.Result) {
        val page = result.productListCategoryViewModel
        val current = viewModel.viewState.value ?: ProductListViewState()
        // The page holds the service's product entries; the list's product cards
        // (RecommendedProductAdapter) show app.model6's product model, read from the same fields.
        val pageProducts = page.products.orEmpty().map { product ->
            moshi.adapter(app.model6.ProductViewModel::class.java).fromJsonValue(moshi.adapter(product.javaClass).toJsonValue(product))!!
        }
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

    private companion object {
        // the app's Moshi as its JSON converter (JsonConverterFactory) reads the service's answers
        val moshi = ApiServiceFactory.createMoshi().newBuilder().addLast(KotlinJsonAdapterFactory()).build()
    }
}
