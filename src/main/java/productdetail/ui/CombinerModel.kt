/*
 * Bundles the loaded product detail with its chosen variant, sales selection, coupons, widgets,
 * alternate product, relations and loyalty answer into one immutable value.
 */
package productdetail.ui

import com.rallemex.rallemex.network.model.CouponModel
import app.model6.ProductDetail
import app.model6.ProductDetailVariantModel
import app.model6.ProductSalesDetail
import app.model6.LoyaltyResponse
import java.util.Optional

/**
 * The widget, alternate-product and relation lists hold untyped Any items, so readers must cast
 * each element.
 */
data class CombinerModel(val response: ProductDetail, val variant: Optional<ProductDetailVariantModel?>
                                 , val selection: Optional<ProductSalesDetail?>, val coupons: List<CouponModel>
                                 , val productBasedWidgets: Optional<ProductBasedWidget?>
                                 , val alternateProduct: Optional<Any?>, val productWidgets: List<Any>
                                 , val selectionBasedWidgets: List<Any>, val relations: List<Any>
                                 , val loyalty: Optional<LoyaltyResponse?>)
