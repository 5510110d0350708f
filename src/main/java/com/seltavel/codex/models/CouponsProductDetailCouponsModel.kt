/*
 * Wraps one nullable coupon list; equality, hashing and printing all defer to that list, so a null
 * list hashes to 0.
 */
package com.seltavel.codex.models

class CouponsProductDetailCouponsModel (val coupons: List<CouponModel>?){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponsProductDetailCouponsModel) return false

        if (coupons != other.coupons) return false

        return true
    }

    override fun hashCode(): Int {
        return coupons?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CouponsProductDetailCouponsModel(coupons=$coupons)"
    }
}
