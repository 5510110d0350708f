package callbacks

import com.rallemex.rallemex.network.model.ProductRelation
import com.rallemex.rallemex.productdetail.model.ReportError

/**
 * What a host hands the product detail list (ProductDetailAdapter) to hear its rows' actions; the
 * product feature sheet passes its dispatcher, the product detail screen passes none.
 */
interface ProductDetailCallbacks {
    /** The city/delivery button of the list was tapped. */
    fun onEditClicked()

    /** The personalize button was tapped. */
    fun onPersonalizeClicked()

    /** The same-day delivery switch changed. */
    fun onSwitchChanged(isChecked: Boolean)

    /** A delivery option row was picked. */
    fun onDeliveryOptionSelected(position: Int, option: ProductRelation)

    /** The report-an-error row was tapped. */
    fun onReviewClicked(section: ReportError)
}
