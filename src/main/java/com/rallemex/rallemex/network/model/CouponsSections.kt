package com.rallemex.rallemex.network.model

/**
 * The sections of the customer's coupons (the "my coupons" tabs). The ordinal is the section id
 * sent to coupon-by-section, so the order of the constants matters.
 */
enum class CouponsSections {
    All,
    Active,
    Expired,
    Used,
    Audience;

    companion object {
        /** The section at [index] (its ordinal), as the coupon tabs number them. */
        @JvmStatic
        fun fromIndex(index: Int): CouponsSections = values()[index]
    }
}
