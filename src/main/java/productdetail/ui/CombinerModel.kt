package productdetail.ui

import com.rallemex.rallemex.network.model.CouponModel
import app.model6.ProductDetail
import app.model6.ProductDetailVariantModel
import java.util.Optional

/**
 * Data-class equality compares all ten fields. The Optionals wrap nullable types, so an empty
 * Optional and one built from null are both possible states.
 */
data class CombinerModel(val response: ProductDetail, val variant: Optional<ProductDetailVariantModel?>
                                 , val selection: Optional<MenuModel?>, val coupons: List<CouponModel>
                                 , val productBasedWidgets: Optional<ProductBasedWidget?>
                                 , val alternateProduct: Optional<AlternatesRelation?>, val productWidgets: List<ProductWidget>
                                 , val selectionBasedWidgets: List<SelectedVariantWidget>, val relations: List<RelationsModel>
                                 , val loyalty: Optional<LoyaltyModel?>)
