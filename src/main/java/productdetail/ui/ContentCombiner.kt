package productdetail.ui

import io.reactivex.functions.Function
import java.util.Optional

/**
 * Combines the ten product detail sections, in the order the view model passes them: product,
 * selected variant, sales detail, coupons, product-based widgets, alternate product, product
 * widgets, selection-based sections, relations, loyalty.
 */
class ContentCombiner : Function<Array<Any>, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(values: Array<Any>): Any = CombinerModel(
        (values[0] as app.filter.AddToCartUseCase.Result).response,
        values[1] as Optional<app.model6.ProductDetailVariantModel?>,
        values[2] as Optional<app.model6.ProductSalesDetail?>,
        values[3] as List<com.rallemex.rallemex.network.model.CouponModel>,
        values[4] as Optional<ProductBasedWidget?>,
        values[5] as Optional<Any?>,
        values[6] as List<Any>,
        values[7] as List<Any>,
        values[8] as List<Any>,
        values[9] as Optional<app.model6.LoyaltyResponse?>,
    )
}
