package coupons

import com.rallemex.rallemex.network.model.CouponsSections

/** The coupons screen's state: the coupons shown, the filter chosen and the section. */
data class CouponsViewState(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val coupons: List<*>? = null,
    val filter: CouponFilter? = null,
    val sections: CouponsSections? = null,
)
