/*
 * Wraps a non-null array of coupons as Bundle arguments for the global applied-coupon action,
 * rebuilt on each read.
 */
package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.CouponModel
import app.navigation.BasketItem

data class ActionGlobalAppliedCoupon(
    val coupons: Array<CouponModel>
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        // This call compiles only because CouponModel is a Parcelable type.
        putParcelableArray("coupons", coupons)
    }

    override val actionId: Int get() = R.id.action_global_applied_coupon
}
