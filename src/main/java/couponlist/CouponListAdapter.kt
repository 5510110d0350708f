package couponlist

/** The coupon list's adapter: [isLocked] answers whether coupon clicks are ignored right now. */
class CouponListAdapter(val isLocked: () -> Boolean)
