/*
 * Holds one order row of an orders list, compared and hashed by value over all nine fields. Each
 * field is a read-only property initialised to null and no constructor takes values, so an
 * instance built in Kotlin holds only nulls.
 */
package com.seltavel.codex.models.order

class OrdersListItem {

    val id: Int? = null

    val formattedOrderDate: String? = null

    val receiverName: String? = null

    val totalPrice: String? = null

    val orderCount: Int? = null

    val isClapOrder: Boolean? = null

    val orderStatus: String? = null

    val orderStatusType: Int? = null

    val orderItems: List<OrdersProductItem>? = null

    /**
     * Two rows are equal only when every field matches; orderItems compares the lists element by
     * element, which relies on OrdersProductItem.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrdersListItem) return false

        if (id != other.id) return false
        if (formattedOrderDate != other.formattedOrderDate) return false
        if (receiverName != other.receiverName) return false
        if (totalPrice != other.totalPrice) return false
        if (orderCount != other.orderCount) return false
        if (isClapOrder != other.isClapOrder) return false
        if (orderStatus != other.orderStatus) return false
        if (orderStatusType != other.orderStatusType) return false
        if (orderItems != other.orderItems) return false

        return true
    }

    /**
     * Folds the same nine fields as equals, in the same order, multiplying by 31 at each step and
     * counting null as 0, so equal rows always hash equally; an all-null row hashes to 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (formattedOrderDate?.hashCode() ?: 0)
        result = 31 * result + (receiverName?.hashCode() ?: 0)
        result = 31 * result + (totalPrice?.hashCode() ?: 0)
        result = 31 * result + (orderCount?.hashCode() ?: 0)
        result = 31 * result + (isClapOrder?.hashCode() ?: 0)
        result = 31 * result + (orderStatus?.hashCode() ?: 0)
        result = 31 * result + (orderStatusType?.hashCode() ?: 0)
        result = 31 * result + (orderItems?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrdersListItem(id=$id, formattedOrderDate=$formattedOrderDate, receiverName=$receiverName, totalPrice=$totalPrice, orderCount=$orderCount, isClapOrder=$isClapOrder, orderStatus=$orderStatus, orderStatusType=$orderStatusType, orderItems=$orderItems)"
    }
}
