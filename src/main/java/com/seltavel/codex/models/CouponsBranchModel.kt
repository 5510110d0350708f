/*
 * Holds one branch's coupon list, name, logo and a nullable success flag.
 */
package com.seltavel.codex.models

data class CouponsBranchModel(val isSuccess: Boolean?, val coupons: List<CouponModel>?, val branchName: String?, val branchLogo: String?) {

}
