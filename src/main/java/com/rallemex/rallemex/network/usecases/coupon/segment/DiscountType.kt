package com.rallemex.rallemex.network.usecases.coupon.segment

/**
 * Segment analytics requires specific [desc] types of given properties.
 * For segment analytics logs for vouchers the properties below will be used.
 **/


enum class DiscountType(val desc: String) {
    /**
     * The voucher mapper always sends AMOUNT's desc, so PERCENT is not used there.
     */
    AMOUNT(desc = "Amount"),
    PERCENT(desc = "Percent")
}
