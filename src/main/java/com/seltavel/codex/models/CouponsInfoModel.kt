/*
 * Summarises a customer's voucher state: a has-voucher flag, an active count, a title and
 * description text, and an optional banner. The fields are read through getters only, and equals,
 * hashCode and toString cover all five in the same order.
 */
package com.seltavel.codex.models

class CouponsInfoModel {
    /**
     * Defaults to false, with the count at 0, so an instance whose fields were never filled
     * reports no vouchers and a count of zero.
     */
    private var hasVoucher: Boolean = false
    private var activeVoucherCount = 0
    private var customerCouponNotExistsTitle: String? = null
    private var customerCouponNotExistsDescription: String? = null
    private var banner: CouponBanner? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponsInfoModel) return false

        if (hasVoucher != other.hasVoucher) return false
        if (activeVoucherCount != other.activeVoucherCount) return false
        if (customerCouponNotExistsTitle != other.customerCouponNotExistsTitle) return false
        if (customerCouponNotExistsDescription != other.customerCouponNotExistsDescription) return false
        if (banner != other.banner) return false

        return true
    }

    /**
     * Combines the fields in equals order with multiplier 31, the count adding its raw value. A
     * Boolean hashes to 1231 for true and 1237 for false, so hasVoucher true, count 2 and
     * everything else null gives (1231*31+2)*31*31*31 = 1136913933.
     */
    override fun hashCode(): Int {
        var result = hasVoucher.hashCode()
        result = 31 * result + activeVoucherCount
        result = 31 * result + (customerCouponNotExistsTitle?.hashCode() ?: 0)
        result = 31 * result + (customerCouponNotExistsDescription?.hashCode() ?: 0)
        result = 31 * result + (banner?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CouponsInfoModel(hasVoucher=$hasVoucher, activeVoucherCount=$activeVoucherCount, customerCouponNotExistsTitle=$customerCouponNotExistsTitle, customerCouponNotExistsDescription=$customerCouponNotExistsDescription, banner=$banner)"
    }


    fun getHasVoucher(): Boolean {
        return hasVoucher
    }
    fun getActiveVoucherCount(): Int {
        return activeVoucherCount
    }
    fun getCustomerCouponNotExistsTitle(): String? {
        return customerCouponNotExistsTitle
    }
    fun getCustomerCouponNotExistsDescription(): String? {
        return customerCouponNotExistsDescription
    }
    fun getBanner(): CouponBanner? {
        return banner
    }
}
