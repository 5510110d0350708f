package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.CouponModel
import navigation.NavigationAction

data class ActionGlobalAppliedCoupon(
    val coupons: Array<CouponModel>
) : NavigationAction {
    override fun getArguments() = Bundle().apply {
        // An empty array is still written, so the key is always present.
        putParcelableArray("coupons", coupons)
    }

    override fun getActionId() = R.id.action_global_applied_coupon
}
