/*
 * Groups coupons into seven nullable sections: branch and CS groups, each with plain, category and
 * product variants, plus an audience section, alongside one title string. Every field starts null
 * and the class has only getters, so none of its own methods fills it. equals, hashCode and
 * toString all walk the same eight fields in the same order. A field added later must join all
 * three, or equal objects could hash differently.
 */
package com.seltavel.codex.models

class CouponsBySectionsModel {
    //Branch kuponları
    private var branchCategoryCoupons: CouponsSectionItemModel? = null
    private var branchCoupons: CouponsSectionItemModel? = null
    private var branchProductCoupons: CouponsSectionItemModel? = null

    //CS kuponları
    private var csCoupons: CouponsSectionItemModel? = null
    private var csCategoryCoupons: CouponsSectionItemModel? = null
    private var csProductCoupons: CouponsSectionItemModel? = null

    /**
     * A plain string kept alongside the sections; it stays null unless set from outside this
     * class, and it takes part in equals and hashCode like the sections do.
     */
    private var couponNotExistsTitle: String? = null
    private var audienceCoupons: CouponsSectionItemModel? = null

    fun getBranchCategoryCoupons(): CouponsSectionItemModel? {
        return branchCategoryCoupons
    }

    fun getBranchCoupons(): CouponsSectionItemModel? {
        return branchCoupons
    }

    fun getBranchProductCoupons(): CouponsSectionItemModel? {
        return branchProductCoupons
    }

    fun getCSCategoryCoupons(): CouponsSectionItemModel? {
        return csCategoryCoupons
    }
    fun getAudienceCoupons(): CouponsSectionItemModel? {
        return audienceCoupons
    }

    fun getCSProductCoupons(): CouponsSectionItemModel? {
        return csProductCoupons
    }

    fun getCSCoupons(): CouponsSectionItemModel? {
        return csCoupons
    }
    fun getCouponNotExistsTitle(): String? {
        return couponNotExistsTitle
    }
    /**
     * Two instances are equal when each of the eight fields matches by its own equals, so two
     * instances with every section null are equal; sections compare by value through
     * CouponsSectionItemModel's equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponsBySectionsModel) return false

        if (branchCategoryCoupons != other.branchCategoryCoupons) return false
        if (branchCoupons != other.branchCoupons) return false
        if (branchProductCoupons != other.branchProductCoupons) return false
        if (csCoupons != other.csCoupons) return false
        if (csCategoryCoupons != other.csCategoryCoupons) return false
        if (csProductCoupons != other.csProductCoupons) return false
        if (couponNotExistsTitle != other.couponNotExistsTitle) return false
        if (audienceCoupons != other.audienceCoupons) return false

        return true
    }

    /**
     * Folds the eight fields with multiplier 31 in the order equals checks them, a null field
     * adding 0. With every field null the result is 0. With only csCoupons set it is that
     * section's hash times 31^4 (923521), since four more fields follow it, and the arithmetic
     * wraps on Int overflow.
     */
    override fun hashCode(): Int {
        var result = branchCategoryCoupons?.hashCode() ?: 0
        result = 31 * result + (branchCoupons?.hashCode() ?: 0)
        result = 31 * result + (branchProductCoupons?.hashCode() ?: 0)
        result = 31 * result + (csCoupons?.hashCode() ?: 0)
        result = 31 * result + (csCategoryCoupons?.hashCode() ?: 0)
        result = 31 * result + (csProductCoupons?.hashCode() ?: 0)
        result = 31 * result + (couponNotExistsTitle?.hashCode() ?: 0)
        result = 31 * result + (audienceCoupons?.hashCode() ?: 0)

        return result
    }

    /**
     * Prints all eight fields; each section renders through CouponsSectionItemModel.toString and
     * null ones print as null.
     */
    override fun toString(): String {
        return "CouponsBySectionsModel(branchCategoryCoupons=$branchCategoryCoupons, branchCoupons=$branchCoupons, branchProductCoupons=$branchProductCoupons, csCoupons=$csCoupons, csCategoryCoupons=$csCategoryCoupons, csProductCoupons=$csProductCoupons, couponNotExistsTitle=$couponNotExistsTitle, audienceCoupons=$audienceCoupons)"
    }


}
