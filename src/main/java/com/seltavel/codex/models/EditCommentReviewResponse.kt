/*
 * Result of editing a review comment: the customer review detail and a message about textbox
 * length. Both are non-null and both decide equality.
 */
package com.seltavel.codex.models

class EditCommentReviewResponse(val customerReviewDetail: CommentCustomerReviewDetailModel,
                                val textboxLengthValidationMessage: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditCommentReviewResponse) return false

        if (customerReviewDetail != other.customerReviewDetail) return false
        if (textboxLengthValidationMessage != other.textboxLengthValidationMessage) return false

        return true
    }

    override fun hashCode(): Int {
        // customerReviewDetail's hash comes from its own hashCode, so equal responses hash alike
        // only if that class keeps equals and hashCode consistent.
        var result = customerReviewDetail.hashCode()
        result = 31 * result + textboxLengthValidationMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "EditCommentReviewResponse(customerReviewDetail=$customerReviewDetail, textboxLengthValidationMessage=$textboxLengthValidationMessage)"
    }


}
