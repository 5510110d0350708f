package com.rallemex.rallemex.network.usecases.coupon.segment

/**
 * Segment analytics requires specific [desc] types of given properties.
 * For segment analytics logs for vouchers the properties below will be used.
 **/


enum class ListSubType(val desc: String) {
    /**
     * The mapper sends this desc as the list subtype; a null subtype sends null.
     */
    GENERAL(desc = "General"),
    POPULAR(desc = "Popular"),
    CATEGORY(desc = "Category");
}
