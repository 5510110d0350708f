/*
 * Represents one coupon section: a nullable coupon list and a section title, both exposed through
 * getters and never assigned by this class's own methods.
 */
package com.seltavel.codex.models

class CouponsSectionItemModel {
    private var coupons: List<CouponModel>? = null
    private var sectionTitle: String? = null
    fun getCoupons(): List<CouponModel>? {
        return coupons
    }
    fun getSectionTitle(): String? {
        return sectionTitle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponsSectionItemModel) return false

        if (coupons != other.coupons) return false
        if (sectionTitle != other.sectionTitle) return false

        return true
    }

    /**
     * With no coupons the hash is just the title's hash. Given list L and title T it is
     * 31*L.hashCode() + T.hashCode(), with nulls counting as 0.
     */
    override fun hashCode(): Int {
        var result = coupons?.hashCode() ?: 0
        result = 31 * result + (sectionTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CouponsSectionItemModel(coupons=$coupons, sectionTitle=$sectionTitle)"
    }


}
