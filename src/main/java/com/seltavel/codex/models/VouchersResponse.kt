/*
 * Carries a voucher list response: the coupons, their categories, an image and the texts shown for
 * an empty voucher list, all with private setters so callers only read them. equals, hashCode and
 * toString read the two lateinit lists, so each of them throws if either list has not been set.
 */
package com.seltavel.codex.models

class VouchersResponse {
    lateinit var couponModelList: List<CouponListModel>
        private set
    lateinit var categories: List<CouponCategoryModel>
        private set

    /**
     * The three nullable strings default to null and hash as 0 when absent.
     */
    var image: String? = null
        private set
    var voucherEmptyText: String? = null
        private set
    var voucherEmptyDescription: String? = null
        private set
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is VouchersResponse) {
            return false
        }

        if (couponModelList != other.couponModelList) {
            return false
        }

        if (categories != other.categories) {
            return false
        }

        if (image != other.image) {
            return false
        }

        if (voucherEmptyText != other.voucherEmptyText) {
            return false
        }

        if (voucherEmptyDescription != other.voucherEmptyDescription) {
            return false
        }

        return true
    }

    /**
     * Each field is folded in as 31 * result + hash, so with all three strings null the last three
     * steps only multiply by 31.
     */
    override fun hashCode(): kotlin.Int {
        var result = couponModelList.hashCode()
        result = 31 * result + categories.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (voucherEmptyText?.hashCode() ?: 0)
        result = 31 * result + (voucherEmptyDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): kotlin.String {
        return "VouchersResponse(couponModelList=$couponModelList, categories=$categories, image=$image, voucherEmptyText=$voucherEmptyText, voucherEmptyDescription=$voucherEmptyDescription)"
    }
}
