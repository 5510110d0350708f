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
import wp.V

// Diff rules for several list types, selected by kind.
class CityItemDiffCallback(val kind: Int) : V<Any>() {
    /**
     * Each kind casts both items to its own type, so an item of any other type throws
     * ClassCastException. Kind 1 returns false for every pair, and kinds 2 and 17 use plain
     * equality without a cast.
     */
    override fun a(oldItem: Any, newItem: Any): Boolean {
        when (kind) {
            0 -> return oldItem as ListItemModel == newItem as ListItemModel
            1 -> return false
            2 -> return oldItem == newItem
            3 -> return oldItem as Notification2 == newItem as Notification2
            4 -> return oldItem as CouponModel == newItem as CouponModel
            // Kind 5 compares only state, so changes to any other ProductViewModel field are not
            // seen here.
            5 -> return (oldItem as ProductViewModel).state == (newItem as ProductViewModel).state
            6 -> return oldItem as CouponListItem == newItem as CouponListItem
            7 -> return oldItem as BadgeModel == newItem as BadgeModel
            // Kinds 8 and 9 use the same rule here, in b and in c, so changing one without the
            // other makes them behave differently.
            8 -> return (oldItem as ProductDetailFeatureItemViewModel).getSelectedValue() == (newItem as ProductDetailFeatureItemViewModel).getSelectedValue() && (oldItem as ProductDetailFeatureItemViewModel).isActiveValue() == (newItem as ProductDetailFeatureItemViewModel).isActiveValue()
            9 -> return (oldItem as ProductDetailFeatureItemViewModel).getSelectedValue() == (newItem as ProductDetailFeatureItemViewModel).getSelectedValue() && (oldItem as ProductDetailFeatureItemViewModel).isActiveValue() == (newItem as ProductDetailFeatureItemViewModel).isActiveValue()
            10 -> return oldItem as BuyBoxItem == newItem as BuyBoxItem
            11 -> return oldItem as String == newItem as String
            12 -> return oldItem as SliderAdapterView == newItem as SliderAdapterView
            13 -> return (oldItem as Suggest).getName() == (newItem as Suggest).getName()
            14 -> return oldItem as ReviewsModel == newItem as ReviewsModel
            15 -> return oldItem as SafetyInfo == newItem as SafetyInfo
            16 -> return (oldItem as UrlRecommendationItem).getName() == (newItem as UrlRecommendationItem).getName()
            17 -> return oldItem == newItem
            18 -> return oldItem as ImagePathModel == newItem as ImagePathModel
            19 -> {
                // The first cast smart-casts both parameters to CouponModel, so the later calls
                // need no cast. State, the active flag and detail must all be equal.
                return (oldItem as CouponModel).getState() == (newItem as CouponModel).getState()
                        && oldItem.isActive() == newItem.isActive()
                        && oldItem.getDetail() == newItem.getDetail()
            }
            else -> return oldItem as ConditionalDiscount == newItem as ConditionalDiscount
        }
    }

    override fun b(oldItem: Any, newItem: Any): Boolean {
        when (kind) {
            // Kind 0 matches items by runtime class alone, so any two AddressModel entries match
            // here whatever their data.
            0 -> return (oldItem as ListItemModel).javaClass == (newItem as ListItemModel).javaClass
            1 -> return (oldItem as ProductViewModel).getProductId() == (newItem as ProductViewModel).getProductId()
            2 -> return (oldItem as Collection2).getGuid() == (newItem as Collection2).getGuid()
            3 -> return (oldItem as Notification2).getId() == (newItem as Notification2).getId()
            4 -> return (oldItem as CouponModel).getId() == (newItem as CouponModel).getId()
            5 -> return (oldItem as ProductViewModel).getProductId() == (newItem as ProductViewModel).getProductId()
            // Kind 6 matches only pairs of the same subtype, and mixed pairs give false. Two
            // MyCouponsButton items always match. SellerCoupon pairs match on the coupon id.
            6 -> return when {
                oldItem is MyCouponsButton && newItem is MyCouponsButton -> true
                oldItem is CouponTitle && newItem is CouponTitle -> oldItem.getTitle() == newItem.getTitle()
                oldItem is NoData && newItem is NoData -> (oldItem as NoData).getMessage() == (newItem as NoData).getMessage()
                oldItem is GenericCoupons && newItem is GenericCoupons -> (oldItem as GenericCoupons).getCouponList() == (newItem as GenericCoupons).getCouponList()
                oldItem is CouponCategories && newItem is CouponCategories -> (oldItem as CouponCategories).getCategories() == (newItem as CouponCategories).getCategories()
                oldItem is SellerCoupon && newItem is SellerCoupon -> oldItem.getCoupon().getId() == newItem.getCoupon().getId()
                else -> false
            }

            7 -> return (oldItem as BadgeModel).getText() == (newItem as BadgeModel).getText()
            8 -> return (oldItem as ProductDetailFeatureItemViewModel).getFeatureIdValue() == (newItem as ProductDetailFeatureItemViewModel).getFeatureIdValue()
            9 -> return (oldItem as ProductDetailFeatureItemViewModel).getFeatureIdValue() == (newItem as ProductDetailFeatureItemViewModel).getFeatureIdValue()
            // Branch name and link must both be equal for a match.
            10 -> return (oldItem as BuyBoxItem).getBranchName() == (newItem as BuyBoxItem).getBranchName() && (oldItem as BuyBoxItem).getLink() == (newItem as BuyBoxItem).getLink()
            // Two distinct strings that share a hash code also match here.
            11 -> return (oldItem as String).hashCode() == (newItem as String).hashCode()
            12 -> return (oldItem as SliderAdapterView).getUrl().hashCode() == (newItem as SliderAdapterView).getUrl().hashCode()
            13 -> return (oldItem as Suggest).getNameValue() == (newItem as Suggest).getNameValue()
            14 -> return (oldItem as ReviewsModel).getId() == (newItem as ReviewsModel).getId()
            15 -> return (oldItem as SafetyInfo).getTitleText() == (newItem as SafetyInfo).getTitleText()
            16 -> return (oldItem as UrlRecommendationItem).getNameValue() == (newItem as UrlRecommendationItem).getNameValue()
            17 -> return oldItem == newItem
            // Kind 18 matches only when path, title and subtitle are all equal.
            18 -> return (oldItem as ImagePathModel).imagePath == (newItem as ImagePathModel).imagePath && (oldItem as ImagePathModel).getTitle() == (newItem as ImagePathModel).getTitle() && (oldItem as ImagePathModel).getSubtitle() == (newItem as ImagePathModel).getSubtitle()
            19 -> return (oldItem as CouponModel).getId() == (newItem as CouponModel).getId()
            else -> return (oldItem as ConditionalDiscount).getCampaignIdAlias() == (newItem as ConditionalDiscount).getCampaignIdAlias()
        }
    }

    /**
     * Only kinds 6, 8, 9 and 12 give their own result; every other kind defers to super.
     */
    override fun c(oldItem: Any, newItem: Any): Any? {
        when (kind) {
            // Kind 6 gives "Payload.Coupon" only when both items are SellerCoupon and their coupon
            // states differ. In every other case it gives null.
            6 -> return if ((oldItem is SellerCoupon && newItem is SellerCoupon)
                    && oldItem.getCoupon()
                    .getState() != newItem.getCoupon().getState()
            ) "Payload.Coupon" else null

            // Kinds 8, 9 and 12 give "UPDATE" for every pair, whatever changed.
            8 -> return "UPDATE"
            9 -> return "UPDATE"
            12 -> return "UPDATE"
            else -> return super.c(oldItem, newItem)
        }
    }
}
