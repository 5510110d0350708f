/*
 * Holds one page of order rows together with an isLastPage flag, a NoData value and a
 * showRateUsPopup flag, and compares and hashes them by value over those four fields.
 */
package com.seltavel.codex.models.order

class OrdersListModel {

    val orders: List<OrdersListItem>? = null

    val isLastPage: Boolean? = null

    val noData: NoData? = null

    val showRateUsPopup: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrdersListModel) return false

        if (orders != other.orders) return false
        if (isLastPage != other.isLastPage) return false
        if (noData != other.noData) return false
        if (showRateUsPopup != other.showRateUsPopup) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orders?.hashCode() ?: 0
        result = 31 * result + (isLastPage?.hashCode() ?: 0)
        result = 31 * result + (noData?.hashCode() ?: 0)
        // showRateUsPopup is non-null with default false, so it is hashed directly rather than
        // through the null-as-0 fallback used for the other fields.
        result = 31 * result + showRateUsPopup.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrdersListModel(orders=$orders, isLastPage=$isLastPage, noData=$noData, showRateUsPopup=$showRateUsPopup)"
    }
}
