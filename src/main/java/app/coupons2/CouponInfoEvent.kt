/*
 * An event carrying one coupon; equals and hashCode depend only on that coupon, so events for
 * equal coupons compare equal.
 */
package app.coupons2

import com.rallemex.rallemex.network.model.CouponModel

class CouponInfoEvent(
    val coupon: CouponModel
) : CouponEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponInfoEvent) return false
        if (coupon != other.coupon) return false
        return true
    }

    override fun hashCode(): Int = coupon.hashCode()

    override fun toString(): String = "OnInfo(coupon=$coupon)"
}
