package com.rallemex.rallemex.network.model

/** Kind of a coupon, sent by name. */
enum class CouponsCouponType {
    Cs,
    CsBranch,
    Product,
    Category,
    Branch
}
