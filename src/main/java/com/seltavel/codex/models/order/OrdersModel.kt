/*
 * Holds an order-tracking result: product and franchise tracking lists, customer token and email,
 * quick-register data, a page count, a subscription banner, customer verification and an order
 * code type. Every field is a read-only property with a fixed default, null for the objects and 0
 * for the two ints, and no constructor takes values. equals and hashCode use all nine fields in
 * the same order, so equal models always hash equally.
 */
package com.seltavel.codex.models.order

import com.seltavel.codex.models.CustomerVerify

class OrdersModel {

    val orderProductTrackingResult: List<OrderTrackingResultViewModel>? = null

    val orderFranchiseTrackingResult: List<OrderFranchiseResultModel>? = null

    val customerToken: String? = null

    val email: String? = null

    val quickRegister: QuickRegisterViewModel? = null

    /**
     * pageCount and orderCodeType are plain Ints with default 0, so equals compares them directly
     * and hashCode needs no null fallback for them.
     */
    val pageCount: Int = 0

    val subscriptionBannerResult: SubscriptionBannerResult? = null

    val customerVerify: CustomerVerify? = null

    val orderCodeType: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrdersModel) return false

        // The tracking lists are compared element by element, which relies on the equals of
        // OrderTrackingResultViewModel and OrderFranchiseResultModel.
        if (orderProductTrackingResult != other.orderProductTrackingResult) return false
        if (orderFranchiseTrackingResult != other.orderFranchiseTrackingResult) return false
        if (customerToken != other.customerToken) return false
        if (email != other.email) return false
        if (quickRegister != other.quickRegister) return false
        if (pageCount != other.pageCount) return false
        if (subscriptionBannerResult != other.subscriptionBannerResult) return false
        if (customerVerify != other.customerVerify) return false
        if (orderCodeType != other.orderCodeType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderProductTrackingResult?.hashCode() ?: 0
        result = 31 * result + (orderFranchiseTrackingResult?.hashCode() ?: 0)
        result = 31 * result + (customerToken?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (quickRegister?.hashCode() ?: 0)
        result = 31 * result + pageCount.hashCode()
        result = 31 * result + (subscriptionBannerResult?.hashCode() ?: 0)
        result = 31 * result + (customerVerify?.hashCode() ?: 0)
        result = 31 * result + orderCodeType.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrdersModel(orderProductTrackingResult=$orderProductTrackingResult, orderFranchiseTrackingResult=$orderFranchiseTrackingResult, customerToken=$customerToken, email=$email, quickRegister=$quickRegister, pageCount=$pageCount, subscriptionBannerResult=$subscriptionBannerResult, customerVerify=$customerVerify, orderCodeType=$orderCodeType)"
    }
}
