/*
 * Fetches up to six products similar to a product variant and passes them to observers once, after
 * tagging each product for display. The use case callback decorates the pair's product list in
 * place before publishing the whole pair, so observers only receive products that are already
 * flagged and numbered.
 */
package com.rallemex.rallemex.ui.products.similars

import androidx.lifecycle.LiveData
import com.base.favorites.FavoriteStore
import com.rallemex.rallemex.network.usecases.products.SimilarProductsAndCommentsGetUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import app.model6.ProductViewModel
import unnamed.LiveDataHolder
import kotlin.Pair as ValuePair

class SimilarProductsViewModel(
    private val similarProductsUseCase: SimilarProductsAndCommentsGetUseCase
) : CSViewModel() {

    /**
     * Holds the use case's result pair. Only the first element is read here; the second is passed
     * through untouched.
     */
    private val similarProductsSource = LiveDataHolder<ValuePair<List<ProductViewModel>, *>>()
    val similarProducts: LiveData<ValuePair<List<ProductViewModel>, *>> = similarProductsSource.toSingleEvent()

    fun loadSimilarProducts(productId: Int, variantCode: String, regionId: Int) {
        attach(
            similarProductsUseCase.execute(
                request = SimilarProductsAndCommentsGetUseCase.SimilarRequest(
                    productId = productId,
                    variantCode = variantCode,
                    limit = 6
                )
            ) {
                decorateProducts(it.first)
                similarProductsSource.setThreadingValue(it)
            }
        )
    }

    fun decorateProducts(products: List<ProductViewModel>) {
        // Favorites are matched by effectiveVariantCode, so a product is flagged only if its
        // variant code is in this set.
        val favoriteIds = FavoriteStore.getInstance().getFavoriteIds()
        products.forEachIndexed { index, product ->
            product.flagged = favoriteIds.contains(product.effectiveVariantCode)
            product.listName = "ProductDetail-SimilarToLastVisitProducts"
            // position is 1-based, index is 0-based
            product.position = index + 1
            product.index = index
        }
    }

}
