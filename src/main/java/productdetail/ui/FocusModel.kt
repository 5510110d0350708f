package productdetail.ui

import app.filter.AddToCartUseCase
import app.model6.ProductDetailVariantModel
import java.util.Optional
import app.model6.ReviewResponseModel

/**
 * reviews and otherSeller may be null as well as empty, and these are distinct states.
 */
data class FocusModel(val detail: AddToCartUseCase.Result, val variant: Optional<ProductDetailVariantModel?>
                      , val reviews: Optional<Any>?, val otherSeller: Optional<Any>?) {
    /** The loaded product. */
    val product: AddToCartUseCase.Result get() = detail

    /** The other sellers' answer, which decides the seller-question link. */
    val selection: Optional<Any>? get() = otherSeller

    /** The reviews' answer with the product id it was loaded for. */
    @Suppress("UNCHECKED_CAST")
    val review: Optional<Pair<ReviewResponseModel, Int>>? get() = reviews as Optional<Pair<ReviewResponseModel, Int>>?
}
