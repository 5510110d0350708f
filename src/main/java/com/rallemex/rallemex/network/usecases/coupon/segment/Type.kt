package com.rallemex.rallemex.network.usecases.coupon.segment

/**
 * Segment analytics requires specific [desc] types of given properties.
 * For segment analytics logs for vouchers the properties below will be used.
 **/


enum class Type(val i: Int, val desc: String) {
    /**
     * The i values run 1 to 6, one above each ordinal. For example, CICEK_ALL has ordinal 3 and i
     * 4.
     */
    SELLER_ALL(1, "Seller-All"),
    SELLER_CATEGORY(2, "Seller-Category"),
    SELLER_PRODUCT(3, "Seller-Product"),
    CICEK_ALL(4, "Rallemex-All"),
    CICEK_CATEGORY(5, "Rallemex-Category"),
    CICEK_PRODUCT(6, "Rallemex-Product");

    companion object {
        /**
         * first throws NoSuchElementException when no entry matches, such as for 0 or 7.
         */
        fun getDescFromIndex(couponType: Int) = Type.values().first { it.i == couponType }.desc
    }
}
