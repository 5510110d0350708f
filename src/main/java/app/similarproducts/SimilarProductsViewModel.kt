/*
 * Loads similar products and their comments through the use case and publishes them as pageState
 * for the sheet's pager.
 */
package app.similarproducts

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.ui3.distinctUntilChanged
import similarproducts.SimilarProductsPageState
import com.rallemex.rallemex.network.usecases.products.SimilarProductsAndCommentsGetUseCase

class SimilarProductsViewModel(
    private val similarProductsAndCommentsGetUseCase: SimilarProductsAndCommentsGetUseCase
) : DisposableViewModel() {

    private val _state = MutableLiveData<BaseState<SimilarProductsState>>()
    val state = _state.distinctUntilChanged()

    // The sheet's pager content: the similar products with their reviews.
    val pageState = MutableLiveData<SimilarProductsPageState>()

    /**
     * The subscription goes to trackDisposable. The result pair's first part becomes the products
     * and its second the comments. setValue must run on the main thread, so the use case's
     * callback has to arrive there.
     */
    fun fetchProducts(productId: Int, variantCode: String) = trackDisposable(
        similarProductsAndCommentsGetUseCase.execute(SimilarProductsAndCommentsGetUseCase.SimilarRequest(productId, variantCode)) {
            pageState.setValue(SimilarProductsPageState(it.first, it.second))
        }
    )

}
