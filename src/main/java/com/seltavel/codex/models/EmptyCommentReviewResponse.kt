/*
 * State for a comment-review screen with no comment yet. It holds four flags, an optional error
 * resource and an optional customer verification. Every field, including the private contract
 * flag, takes part in equals, hashCode and toString, so two instances are equal only when all six
 * match.
 */
package com.seltavel.codex.models

class EmptyCommentReviewResponse(val hasOrderCommented: Boolean,
                                 val selectedShowCustomerName: Boolean,
                                 private val selectedContract: Boolean,
                                 val canMakeReview: Boolean,
                                 val errorResourceModel: ErrorResourceModel?,
                                 val customerVerify: CustomerVerify?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyCommentReviewResponse) return false

        if (hasOrderCommented != other.hasOrderCommented) return false
        if (selectedShowCustomerName != other.selectedShowCustomerName) return false
        if (selectedContract != other.selectedContract) return false
        if (canMakeReview != other.canMakeReview) return false
        // Both nullable models compare with their own equals. Null equals only null.
        if (errorResourceModel != other.errorResourceModel) return false
        if (customerVerify != other.customerVerify) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hasOrderCommented.hashCode()
        result = 31 * result + selectedShowCustomerName.hashCode()
        result = 31 * result + selectedContract.hashCode()
        result = 31 * result + canMakeReview.hashCode()
        // Null models contribute 0 to the 31-based fold, while each Boolean adds its own hash.
        result = 31 * result + (errorResourceModel?.hashCode() ?: 0)
        result = 31 * result + (customerVerify?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmptyCommentReviewResponse(hasOrderCommented=$hasOrderCommented, selectedShowCustomerName=$selectedShowCustomerName, selectedContract=$selectedContract, canMakeReview=$canMakeReview, errorResourceModel=$errorResourceModel, customerVerify=$customerVerify)"
    }


}
