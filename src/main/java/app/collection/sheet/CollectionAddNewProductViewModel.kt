/*
 * Backs the add-new-product sheet by paging through favorite products filtered by a search query
 * and by adding a chosen product to a collection. Each use-case call's disposable goes to
 * trackDisposable, and its result is set on LiveData that the sheet observes.
 */
package app.collection.sheet

import androidx.lifecycle.MutableLiveData
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.usecases.collection.CollectionAddProductUseCase
import com.rallemex.rallemex.network.usecases.favorite.FavoriteProductsGetUseCase
import com.rallemex.rallemex.network.usecases.segment.SegmentCollectionProductGetUseCase
import result.OperationResult
import app.base2.DisposableViewModel

class CollectionAddNewProductViewModel(
    val segmentManager: SegmentManager,
    private val favoriteProductsUseCase: FavoriteProductsGetUseCase,
    private val addProductUseCase: CollectionAddProductUseCase,
    val productRepository: SegmentCollectionProductGetUseCase
) : DisposableViewModel() {

    internal val favoritesState = MutableLiveData<FavoriteProductsGetUseCase.Result>()
    val favorites = favoritesState

    private val addProductState = MutableLiveData<OperationResult>()
    val addProduct = addProductState

    /**
     * Read only when a request is built, so a change affects the next fetch and not one already
     * running.
     */
    var searchQuery : String = ""

    fun fetchFavoriteProducts(page: Int) {
        // Once the last published page reports isLastPage, further page requests are dropped; with
        // no result yet the value is null and fetching goes ahead.
        val isLastPage = favoritesState.value?.isLastPage
        if (isLastPage == true)
            return

        val request = FavoriteProductsGetUseCase.Request(page, searchQuery)
        trackDisposable(favoriteProductsUseCase.execute(request, favoritesState::setValue))
    }

    /** Adds the product to the collection; the operation's result is published to [addProduct]. */
    fun addProduct(collectionGuid: String, productId: Int) {
        trackDisposable(
            addProductUseCase.execute(CollectionAddProductUseCase.Request(collectionGuid, productId), addProductState::setValue)
        )
    }



}
