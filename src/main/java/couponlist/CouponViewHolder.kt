package couponlist

/** A coupon row; its [options] carry the callback that coupon actions go to. */
class CouponViewHolder(val options: Options) {
    class Options(val onCouponAction: ((Any) -> Unit)?)
}
