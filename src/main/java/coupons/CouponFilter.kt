package coupons

/** A filter of the coupons screen: its key and the title shown. */
data class CouponFilter(val key: String?, val title: String?)
