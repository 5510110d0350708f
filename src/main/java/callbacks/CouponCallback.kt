package callbacks

/** The listener a coupon list (MixedViewAdapter mode 5) is built with. */
interface CouponCallback
