/*
 * Wraps a nullable coupon list behind a getter; equality, hashing and printing all defer to that
 * list, and a null list hashes to 0.
 */
package com.seltavel.codex.models

class CouponsShoppingCartModel {
    /**
     * Starts null and no method here assigns it.
     */
    private var coupons: List<CouponModel>? = null
    fun getCoupons(): List<CouponModel>? {
        return coupons
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponsShoppingCartModel) return false

        if (coupons != other.coupons) return false

        return true
    }

    override fun hashCode(): Int {
        return coupons?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CouponsShoppingCartModel(coupons=$coupons)"
    }


}
