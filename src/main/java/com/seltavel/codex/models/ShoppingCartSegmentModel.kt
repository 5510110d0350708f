/*
 * Holds eleven nullable order-level values covering sender and receiver, message card, invoice,
 * payment and amounts, and gives them value-based equality, hashing and text. Setters are private
 * and none is called here, so each field begins null and is read-only from outside. equals and
 * hashCode visit the same fields in the same order.
 */
package com.seltavel.codex.models

class ShoppingCartSegmentModel {
    var category0: String? = null
        private set
    var isSenderReceiverSame: Boolean? = null
        private set
    var receiverRegion: String? = null
        private set
    var isMessageCardIncluded: Boolean? = null
        private set
    var invoiceType: String? = null
        private set
    var paymentBankInfo: String? = null
        private set
    var payType: String? = null
        private set
    var shippingCost: Double? = null
        private set
    var subTotal: Double? = null
        private set
    var sum: Double? = null
        private set
    var tax: Double? = null
        private set

    /**
     * Returns false at the first differing field, comparing in declaration order; a null field
     * matches only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShoppingCartSegmentModel) return false
        if (category0 != other.category0) return false
        if (isSenderReceiverSame != other.isSenderReceiverSame) return false
        if (receiverRegion != other.receiverRegion) return false
        if (isMessageCardIncluded != other.isMessageCardIncluded) return false
        if (invoiceType != other.invoiceType) return false
        if (paymentBankInfo != other.paymentBankInfo) return false
        if (payType != other.payType) return false
        if (shippingCost != other.shippingCost) return false
        if (subTotal != other.subTotal) return false
        if (sum != other.sum) return false
        if (tax != other.tax) return false

        // Reached only when all eleven comparisons found no difference.
        return true
    }

    /**
     * Combines the fields with the factor 31, a null adding 0 and Int overflow wrapping. Because
     * tax is folded in last with no further multiplying, an object whose only non-null field is
     * tax hashes to tax's own hash, and an all-null object hashes to 0.
     */
    override fun hashCode(): Int {
        var result = category0?.hashCode() ?: 0
        result = 31 * result + (isSenderReceiverSame?.hashCode() ?: 0)
        result = 31 * result + (receiverRegion?.hashCode() ?: 0)
        result = 31 * result + (isMessageCardIncluded?.hashCode() ?: 0)
        result = 31 * result + (invoiceType?.hashCode() ?: 0)
        result = 31 * result + (paymentBankInfo?.hashCode() ?: 0)
        result = 31 * result + (payType?.hashCode() ?: 0)
        result = 31 * result + (shippingCost?.hashCode() ?: 0)
        result = 31 * result + (subTotal?.hashCode() ?: 0)
        result = 31 * result + (sum?.hashCode() ?: 0)
        result = 31 * result + (tax?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields appear as the text null.
     */
    override fun toString(): String {
        return "ShoppingCartSegmentModel(category0=$category0, isSenderReceiverSame=$isSenderReceiverSame, receiverRegion=$receiverRegion, isMessageCardIncluded=$isMessageCardIncluded, invoiceType=$invoiceType, paymentBankInfo=$paymentBankInfo, payType=$payType, shippingCost=$shippingCost, subTotal=$subTotal, sum=$sum, tax=$tax)"
    }


}
