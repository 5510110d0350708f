/*
 * Supplies diff rules for many different lists, with the integer kind choosing the model type and
 * the fields that count. areItemsTheSame decides whether an old and a new entry are the same row.
 * areContentsTheSame decides whether a matched row has changed. getChangePayload picks a
 * partial-update payload for some kinds. Most branches cast both items to the kind's model type,
 * so passing an item of another type throws ClassCastException. One instance of kind 0 backs
 * CityAdapter.
 */
package app.city.list

import app.checkout3.ListItemModel
import app.coupons2.CouponCategories
import app.coupons2.CouponListItem
import app.coupons2.CouponTitle
import app.coupons2.GenericCoupons
import app.coupons2.MyCouponsButton
import app.coupons2.NoData
import app.coupons2.SellerCoupon
import app.model6.BadgeModel
import app.model6.BuyBoxItem
import app.model6.Collection2
import app.model6.ConditionalDiscount
import app.model6.ImagePathModel
import app.model6.Notification2
import app.model6.ProductDetailFeatureItemViewModel
import app.model6.ProductViewModel
import app.model6.SafetyInfo
import app.model6.Suggest
import app.model6.UrlRecommendationItem
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.model.ReviewsModel
import com.rallemex.rallemex.network.model.SliderAdapterView
import androidx.recyclerview.widget.DiffUtil

// Diff rules for several list types, selected by kind.
class CityItemDiffCallback(val kind: Int) : wp.ItemConfig() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Any kind not listed, such as 20 or -1, falls to the final ConditionalDiscount branch in
        // all three methods.
        when (kind) {
            0 -> return oldItem as ListItemModel == newItem as ListItemModel
            // Kind 1 reports every matched ProductViewModel pair as changed, so each such row is
            // rebound on every diff.
            1 -> return false
            // Kinds 2 and 17 call equals without a cast, so items of any type are accepted.
            2 -> return oldItem == newItem
            3 -> return oldItem as Notification2 == newItem as Notification2
            4 -> return oldItem as CouponModel == newItem as CouponModel
            // Kind 5 compares only the flagged state, so changes to any other ProductViewModel
            // field are not seen here.
            5 -> return (oldItem as ProductViewModel).flagged == (newItem as ProductViewModel).flagged
            6 -> return oldItem as CouponListItem == newItem as CouponListItem
            7 -> return oldItem as BadgeModel == newItem as BadgeModel
            // Kinds 8 and 9 share the same rule: only selected and active are compared, and other
            // field changes are not seen.
            8 -> return (oldItem as ProductDetailFeatureItemViewModel).selected == (newItem as ProductDetailFeatureItemViewModel).selected && (oldItem as ProductDetailFeatureItemViewModel).active == (newItem as ProductDetailFeatureItemViewModel).active
            9 -> return (oldItem as ProductDetailFeatureItemViewModel).selected == (newItem as ProductDetailFeatureItemViewModel).selected && (oldItem as ProductDetailFeatureItemViewModel).active == (newItem as ProductDetailFeatureItemViewModel).active
            10 -> return oldItem as BuyBoxItem == newItem as BuyBoxItem
            11 -> return oldItem as String == newItem as String
            12 -> return oldItem as SliderAdapterView == newItem as SliderAdapterView
            // The same nameValue comparison is the item identity for kind 13. As a result, a pair
            // matched as the same Suggest always also counts as unchanged. Kind 16 behaves the
            // same way with name.
            13 -> return (oldItem as Suggest).nameValue == (newItem as Suggest).nameValue
            14 -> return oldItem as ReviewsModel == newItem as ReviewsModel
            15 -> return oldItem as SafetyInfo == newItem as SafetyInfo
            16 -> return (oldItem as UrlRecommendationItem).name == (newItem as UrlRecommendationItem).name
            17 -> return oldItem == newItem
            18 -> return oldItem as ImagePathModel == newItem as ImagePathModel
            19 -> {
                // The first cast smart-casts both parameters to CouponModel, so the later calls
                // need no cast. Status, the collected flag and description must all be equal.
                return (oldItem as CouponModel).getStatus() == (newItem as CouponModel).getStatus()
                        && oldItem.isCollected == newItem.isCollected
                        && oldItem.description == newItem.description
            }
            else -> return oldItem as ConditionalDiscount == newItem as ConditionalDiscount
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        when (kind) {
            // Kind 0 treats any two models of the same class as the same row. For example,
            // replacing [Section, Address A] with [Section, Address B] pairs A with B as one row.
            // Their content check then decides whether that row is rebound, instead of removing
            // one row and inserting another.
            0 -> return (oldItem as ListItemModel).javaClass == (newItem as ListItemModel).javaClass
            1 -> return (oldItem as ProductViewModel).productId == (newItem as ProductViewModel).productId
            2 -> return (oldItem as Collection2).guid == (newItem as Collection2).guid
            3 -> return (oldItem as Notification2).pushLogId == (newItem as Notification2).pushLogId
            4 -> return (oldItem as CouponModel).campaignId == (newItem as CouponModel).campaignId
            5 -> return (oldItem as ProductViewModel).productId == (newItem as ProductViewModel).productId
            // Only pairs of the same subtype can match, each compared by its own key; a
            // MyCouponsButton always matches another MyCouponsButton.
            6 -> return when {
                oldItem is MyCouponsButton && newItem is MyCouponsButton -> true
                oldItem is CouponTitle && newItem is CouponTitle -> oldItem.title == newItem.title
                oldItem is NoData && newItem is NoData -> (oldItem as NoData).message == (newItem as NoData).message
                // The entire couponList serves as the key, so any change to that list makes the
                // entry a different item rather than a changed one.
                oldItem is GenericCoupons && newItem is GenericCoupons -> (oldItem as GenericCoupons).couponList == (newItem as GenericCoupons).couponList
                oldItem is CouponCategories && newItem is CouponCategories -> (oldItem as CouponCategories).categories == (newItem as CouponCategories).categories
                oldItem is SellerCoupon && newItem is SellerCoupon -> oldItem.coupon.campaignId == newItem.coupon.campaignId
                else -> false
            }

            7 -> return (oldItem as BadgeModel).text == (newItem as BadgeModel).text
            8 -> return (oldItem as ProductDetailFeatureItemViewModel).featureId == (newItem as ProductDetailFeatureItemViewModel).featureId
            9 -> return (oldItem as ProductDetailFeatureItemViewModel).featureId == (newItem as ProductDetailFeatureItemViewModel).featureId
            // Both branchName and link must match for two BuyBoxItems to be the same row.
            10 -> return (oldItem as BuyBoxItem).branchName == (newItem as BuyBoxItem).branchName && (oldItem as BuyBoxItem).link == (newItem as BuyBoxItem).link
            // Equal strings have equal hash codes, so identical strings always match; kind 12
            // applies the same rule to url.
            11 -> return (oldItem as String).hashCode() == (newItem as String).hashCode()
            12 -> return (oldItem as SliderAdapterView).url.hashCode() == (newItem as SliderAdapterView).url.hashCode()
            13 -> return (oldItem as Suggest).nameValue == (newItem as Suggest).nameValue
            14 -> return (oldItem as ReviewsModel).id == (newItem as ReviewsModel).id
            15 -> return (oldItem as SafetyInfo).title == (newItem as SafetyInfo).title
            16 -> return (oldItem as UrlRecommendationItem).name == (newItem as UrlRecommendationItem).name
            17 -> return oldItem == newItem
            // Kind 18 matches only when the original, large and thumbnail paths are all equal.
            18 -> return (oldItem as ImagePathModel).originalPath == (newItem as ImagePathModel).originalPath && (oldItem as ImagePathModel).largeImagePath == (newItem as ImagePathModel).largeImagePath && (oldItem as ImagePathModel).thumbnailImagePath == (newItem as ImagePathModel).thumbnailImagePath
            19 -> return (oldItem as CouponModel).campaignId == (newItem as CouponModel).campaignId
            else -> return (oldItem as ConditionalDiscount).campaignId == (newItem as ConditionalDiscount).campaignId
        }
    }

    /**
     * Only kinds 6, 8, 9 and 12 choose their own payload; every other kind defers to the
     * superclass.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        when (kind) {
            // The Payload.Coupon marker is sent only when both items are SellerCoupon and their
            // coupon status differs. Any other kind-6 change returns null, which requests no
            // partial payload.
            6 -> return if ((oldItem is SellerCoupon && newItem is SellerCoupon)
                    && oldItem.coupon
                    .getStatus() != newItem.coupon.getStatus()
            ) "Payload.Coupon" else null

            // Kinds 8, 9 and 12 always send the UPDATE marker for every changed pair, whatever
            // field changed.
            8 -> return "UPDATE"
            9 -> return "UPDATE"
            12 -> return "UPDATE"
            else -> return super.getChangePayload(oldItem, newItem)
        }
    }
}
