package com.rallemex.rallemex.network.usecases.coupon.segment

/**
 * Segment analytics requires specific [desc] types of given properties.
 * For segment analytics logs for vouchers the properties below will be used.
 **/


enum class Status(val desc: String?) {
    /**
     * NULL carries a null desc, so a status with no value is sent as null.
     */
    ACTIVE("active"),
    REDEEMED("redeemed"),
    INACTIVE("inactive"),
    NULL(null)
}
