package com.rallemex.rallemex.network.usecases.coupon.segment

/**
 * Segment analytics requires specific [desc] types of given properties.
 * For segment analytics logs for vouchers the properties below will be used.
 **/


enum class ListType(val desc: String) {
    /**
     * HOME and PRODUCT_DETAIL descs differ from PlaceType's, so the two enums are not
     * interchangeable.
     */
    HOME(desc = "Homepage"),
    SELLER(desc = "Seller"),
    PRODUCT_DETAIL(desc = "Product Detail"),
    ACCOUNT(desc = "Account")
}
