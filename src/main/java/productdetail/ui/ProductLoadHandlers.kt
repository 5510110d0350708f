package productdetail.ui

import app.filter.AddToCartUseCase
import app.ui3.toOptional
import com.rallemex.rallemex.productdetail.ProductDetailViewModel
import io.reactivex.functions.Consumer
import java.util.Optional

/**
 * Receives a loaded product for the product detail view model: the product goes to its product
 * relay and its default variant (or none) to the selection relay.
 */
class ProductLoadHandlers(
    @JvmField val viewModel: ProductDetailViewModel,
    @JvmField val kind: Int,
) : Consumer<AddToCartUseCase.Result> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(result: AddToCartUseCase.Result) {
        viewModel.showLoading.postValue(false)
        // a page's first product starts from its own sales detail, not one an earlier page left in the shared cache
        if (viewModel.productSubject.value == null) viewModel.cacheSession?.productSalesDetail = null
        viewModel.productSubject.accept(result)
        viewModel.selectedProductSubject.accept(
            (result.selectedVariant?.toOptional() ?: Optional.empty()) as Optional<Any>
        )
    }
}
