package com.rallemex.rallemex.network.usecases.coupon.segment

/**
 * Segment analytics requires specific [desc] types of given properties.
 * For segment analytics logs for vouchers the properties below will be used.
 **/


enum class PlaceType(val desc: String) {
    HOME(desc = "Vouchers homepage"),
    SELLER(desc = "Seller product list"),
    /**
     * The mapper sends isBdfPlus only when collectPlace equals PRODUCT_DETAIL's or ACCOUNT's desc,
     * so editing these strings changes that check.
     */
    PRODUCT_DETAIL(desc = "Product detail"),
    ACCOUNT(desc = "Account")
}
