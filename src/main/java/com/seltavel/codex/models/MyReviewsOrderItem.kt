/*
 * Describes one order item with its delivery dates, status, hashed ids, product and optional
 * review. Only review and isReviewExpanded have public setters, so they are the only fields
 * callers can change; all nine fields take part in equals and hashCode.
 */
package com.seltavel.codex.models

class MyReviewsOrderItem {
    var id = 0
        private set

    lateinit var deliveryDate: String
        private set

    lateinit var orderItemStatus: String
        private set

    lateinit var product: MyReviewsProductModel
        private set

    /**
     * Null means there is no review; assigning it changes equals and hashCode, so do not change an
     * item while it is a key or element in a hash-based collection.
     */
    var review: MyReviewsReviewModel? = null

    lateinit var customerIdHashed: String
        private set

    lateinit var orderProductIdHashed: String
        private set

    lateinit var formattedDeliveryDate: String
        private set

    /**
     * Acts as a three-state flag: null is not equal to false in equals, and it hashes to 0 instead
     * of the hash that false gives.
     */
    var isReviewExpanded: Boolean? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyReviewsOrderItem) return false

        if (id != other.id) return false
        if (deliveryDate != other.deliveryDate) return false
        if (orderItemStatus != other.orderItemStatus) return false
        if (product != other.product) return false
        if (review != other.review) return false
        if (customerIdHashed != other.customerIdHashed) return false
        if (orderProductIdHashed != other.orderProductIdHashed) return false
        if (formattedDeliveryDate != other.formattedDeliveryDate) return false
        if (isReviewExpanded != other.isReviewExpanded) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the raw id, then folds in each field as 31*result plus its hash, with a null
        // review or flag adding 0.
        var result = id
        result = 31 * result + deliveryDate.hashCode()
        result = 31 * result + orderItemStatus.hashCode()
        result = 31 * result + product.hashCode()
        result = 31 * result + (review?.hashCode() ?: 0)
        result = 31 * result + customerIdHashed.hashCode()
        result = 31 * result + orderProductIdHashed.hashCode()
        result = 31 * result + formattedDeliveryDate.hashCode()
        result = 31 * result + (isReviewExpanded?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MyReviewsOrderItem(id=$id, deliveryDate=$deliveryDate, orderItemStatus=$orderItemStatus, product=$product, review=$review, customerIdHashed=$customerIdHashed, orderProductIdHashed=$orderProductIdHashed, formattedDeliveryDate=$formattedDeliveryDate, isReviewExpanded=$isReviewExpanded)"
    }


}
