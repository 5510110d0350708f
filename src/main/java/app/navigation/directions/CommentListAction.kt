/*
 * Navigation step to a product's comment list, carrying product details, optional review and
 * date-based discount data, a price, and the direction to open when the ask button is pressed.
 * Reading arguments builds a new Bundle: plain values are stored first, then each model object is
 * placed by checking its declared class. Three of those checks throw UnsupportedOperationException
 * when the class is neither Parcelable nor Serializable, which aborts the whole getter.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.DateBasedDiscount
import com.rallemex.rallemex.network.model.ReviewSummaryModel
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.rallemex.corev2.extension.NavDirectionParcelize
import app.navigation.BasketItem
import java.io.Serializable

/**
 * The string, price and askBtnDirection parameters are non-null. Only review and dateBasedDiscount
 * may be null.
 */
data class CommentListAction(
        val productImage: String,
        val productName: String,
        val productCode: String,
        val productCategory: String,
        val deliveryText: String,
        val buttonText: String,
        val review: ReviewSummaryModel?,
        val price: PriceViewModel,
        val askBtnDirection: NavDirectionParcelize,
        val productId: Int,
        val productGroupId: Int,
        val dateBasedDiscount: DateBasedDiscount?,
        val isActive: Boolean,
        val showAsk: Boolean,
        val askButtonText: Int
) : BasketItem {
        override val actionId: Int get() = R.id.action_global_commentListFragment
        /**
         * The order of puts differs from the constructor order. Bundle keys do not depend on
         * insertion order, but the throwing checks below run in sequence: review, then price, then
         * askBtnDirection.
         */
        override val arguments: Bundle get() = Bundle().apply {
                putInt("productId", productId)
                putInt("productGroupId", productGroupId)
                putString("productImage", productImage)
                putString("productName", productName)
                putString("productCode", productCode)
                putString("productCategory", productCategory)
                putString("deliveryText", deliveryText)
                putString("buttonText", buttonText)
                // The nullable cast means a null review is stored as a null value under review;
                // for example, review = null still takes the Parcelable branch and writes a null
                // entry. An unsupported class throws here before any of the later model values are
                // added.
                if (Parcelable::class.java.isAssignableFrom(ReviewSummaryModel::class.java)) {
                        putParcelable("review", review as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ReviewSummaryModel::class.java)) {
                        putSerializable("review", review as Serializable?)
                } else {
                        throw UnsupportedOperationException(ReviewSummaryModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // price is non-null, so a non-null cast is used and the key always holds a value.
                if (Parcelable::class.java.isAssignableFrom(PriceViewModel::class.java)) {
                        putParcelable("price", price as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PriceViewModel::class.java)) {
                        putSerializable("price", price as Serializable)
                } else {
                        throw UnsupportedOperationException(PriceViewModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike review, price and askBtnDirection, this check has no else. If
                // DateBasedDiscount matches neither interface, the dateBasedDiscount key is
                // omitted silently.
                if (Parcelable::class.java.isAssignableFrom(DateBasedDiscount::class.java)) {
                        putParcelable("dateBasedDiscount", dateBasedDiscount as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(DateBasedDiscount::class.java)) {
                        putSerializable("dateBasedDiscount", dateBasedDiscount as Serializable?)
                }
                putBoolean("isActive", isActive)
                putBoolean("showAsk", showAsk)
                // askButtonText is stored as a plain int, not a string.
                putInt("askButtonText", askButtonText)
                // The direction object is nested inside this Bundle, so the receiving screen can
                // later navigate with it. This is the last check that can throw.
                if (Parcelable::class.java.isAssignableFrom(NavDirectionParcelize::class.java)) {
                        putParcelable("askBtnDirection", askBtnDirection as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(NavDirectionParcelize::class.java)) {
                        putSerializable("askBtnDirection", askBtnDirection as Serializable)
                } else {
                        throw UnsupportedOperationException(NavDirectionParcelize::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
        }

        /**
         * Fields are listed in constructor order, not in the order they are put into the Bundle.
         */
        override fun toString(): String =
                "ActionGlobalCommentListFragment(productImage=$productImage, productName=$productName, productCode=$productCode, productCategory=$productCategory, deliveryText=$deliveryText, buttonText=$buttonText, review=$review, price=$price, askBtnDirection=$askBtnDirection, productId=$productId, productGroupId=$productGroupId, dateBasedDiscount=$dateBasedDiscount, isActive=$isActive, showAsk=$showAsk, askButtonText=$askButtonText)"

}
