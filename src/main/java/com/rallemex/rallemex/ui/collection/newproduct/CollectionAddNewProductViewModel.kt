/*
 * Lets a user page through favorite products filtered by query and add one to a collection. Each
 * favorites page is appended to the list held in productsSource, and paging stops once that result
 * is marked as the last page. A successful add also fetches segment data and reports the addition
 * to SegmentManager.
 */
package com.rallemex.rallemex.ui.collection.newproduct

import com.rallemex.rallemex.network.model.BaseResult
import com.rallemex.rallemex.network.usecases.collection.CollectionAddProductUseCase
import com.rallemex.rallemex.network.usecases.favorite.FavoriteProductsGetUseCase
import com.rallemex.rallemex.network.usecases.segment.SegmentCollectionProductGetUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.WishlistCollectionEventPage
import unnamed.LiveDataHolder
import com.base.helper.analytics.SegmentManager

class CollectionAddNewProductViewModel(
    private val segmentManager: SegmentManager,
    private val favoriteProductsUseCase: FavoriteProductsGetUseCase,
    private val addProductUseCase: CollectionAddProductUseCase,
    private val segmentProductUseCase: SegmentCollectionProductGetUseCase
) : CSViewModel() {

    private val productsSource = LiveDataHolder<FavoriteProductsGetUseCase.Result>()
    val products = productsSource.toLiveData()

    private val resultSource = LiveDataHolder<BaseResult>()
    val result = resultSource.toLiveData()

    /**
     * Read as the filter on each page request; changing it does not clear products already
     * appended.
     */
    var query = ""

    fun addProduct(collectionGuid: String, productId: Int) = attach(
        addProductUseCase.execute(
            CollectionAddProductUseCase.Request(collectionGuid, productId)
        ) {
            // A failed add skips tracking but is still published on result.
            if (it.success) {
                loadSegmentProducts(collectionGuid, productId)
            }
            resultSource.setThreadingValue(it)
        }
    )

    fun loadFavoriteProducts(page: Int) {
        // With nothing loaded yet this is false, so the first request proceeds.
        if (hasReachedLastPage()) return
        attach(
            favoriteProductsUseCase.execute(
                FavoriteProductsGetUseCase.Request(
                    page = page,
                    filter = query
                )
            ) {
                appendProducts(it)
            }
        )
    }

    private fun hasReachedLastPage() = productsSource.value?.isLastPage ?: false

    private fun appendProducts(result: FavoriteProductsGetUseCase.Result) {
        // With 10 products held and a 10-item page, 20 are stored; isLastPage and other fields
        // come from the new page.
        val appended = (productsSource.value?.products ?: emptyList()) + result.products
        productsSource.setThreadingValue(result.copy(products = appended))
    }

    private fun loadSegmentProducts(collectionGuid: String, productId: Int) = attach(
        segmentProductUseCase.execute(SegmentCollectionProductGetUseCase.Request(productId)) {
            // Always tagged with the Favorites event page.
            segmentManager.trackProductAdded(collectionGuid, it, WishlistCollectionEventPage.Favorites)
        }
    )
}
