package productdetail.ui

import app.filter.AddToCartUseCase
import app.model6.ProductDetailVariantModel
import java.util.Optional

/**
 * reviews and otherSeller may be null as well as empty, and these are distinct states.
 */
data class FocusModel(val detail: AddToCartUseCase.Result, val variant: Optional<ProductDetailVariantModel?>
                      , val reviews: Optional<Any>?, val otherSeller: Optional<Any>?)
