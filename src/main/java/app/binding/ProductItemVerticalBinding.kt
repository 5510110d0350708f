/*
 * Gathers the sixteen views of the vertical product card into one binding. bind looks every view
 * up under the given ViewGroup root and fails on the first absent one. The constructor is public,
 * so a caller that already holds the views can build the binding directly.
 */
package app.binding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.helper.ViewFinder
import com.base.views.FavoriteIconView
import com.base.widget.PriceView
import com.google.android.material.button.MaterialButton
import com.rallemex.corev2.widget.NetworkImageView
import com.rallemex.rallemex.R
import com.willy.ratingbar.BaseRatingBar

/** Binding of content_product_item_vertical, the vertical product card's views. */
class ProductItemVerticalBinding(
    private val rootView: ViewGroup,
    val conditionalDiscount: TextView,
    val deliveryTypeTop: TextView,
    val discountBadge: View,
    val energyClassImg: NetworkImageView,
    val energyClassImgFrame: View,
    val favView: FavoriteIconView,
    val image: NetworkImageView,
    val more: ImageView,
    val priceDrop: View,
    val priceView: PriceView,
    val productName: TextView,
    val ratingBar: BaseRatingBar,
    val reviewCount: TextView,
    val reviewImageIcon: ImageView,
    val showSimilar: View,
    val topStartTag: MaterialButton,
) : ViewBinding {
    /**
     * Widens the ViewGroup root to View to meet the ViewBinding contract.
     */
    override fun getRoot(): View = rootView

    companion object {
        /** Every view is required; a missing one fails with its resource name. */
        @JvmStatic
        fun bind(rootView: ViewGroup): ProductItemVerticalBinding {
            // T is not reified, so the cast to T? is unchecked here. A view of the wrong type
            // fails with a ClassCastException only where the result is passed as a constructor
            // argument of a concrete type.
            fun <T : View> find(id: Int): T {
                @Suppress("UNCHECKED_CAST")
                return ViewFinder.findChildViewById(id, rootView) as T?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            }
            // Arguments are evaluated left to right, so when several views are absent the error
            // names the first in this list, such as conditionalDiscount before deliveryTypeTop.
            return ProductItemVerticalBinding(
                rootView,
                find(R.id.conditionalDiscount),
                find(R.id.deliveryTypeTop),
                find(R.id.discountBadge),
                find(R.id.energyClassImg),
                find(R.id.energyClassImgFrame),
                find(R.id.favView),
                find(R.id.image),
                find(R.id.more),
                find(R.id.priceDrop),
                find(R.id.priceView),
                find(R.id.productName),
                find(R.id.ratingBar),
                find(R.id.reviewCount),
                find(R.id.reviewImageIcon),
                find(R.id.showSimilar),
                find(R.id.topStartTag),
            )
        }
    }
}
