/*
 * Holds the data for a comment or review screen, together with optional responses for the empty
 * and edit states. It is a plain class with hand-written equals, hashCode and toString covering
 * all ten properties. This gives it value equality like a data class, but without copy or
 * componentN functions.
 */
package com.seltavel.codex.models

class CustomerCommentResponse(
    val imageUploadSettings: ImageUploadSettings?,
    val product: CommentProduct?,
    val textboxMinChar: Int,
    val textboxMaxChar: Int,
    val pageResources: PageResources?,
    val review: ReviewSummaryModel?,
    val isEditReview: Boolean,
    val orderItemId: Int?,
    val emptyCommentReviewResponse: EmptyCommentReviewResponse? = null,
    val editCommentReviewResponse: EditCommentReviewResponse? = null
) {

    /**
     * Identity short-circuits first. Each property is then compared with ==, which treats two
     * nulls as equal and otherwise calls the property's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerCommentResponse) return false

        if (imageUploadSettings != other.imageUploadSettings) return false
        if (product != other.product) return false
        if (textboxMinChar != other.textboxMinChar) return false
        if (textboxMaxChar != other.textboxMaxChar) return false
        if (pageResources != other.pageResources) return false
        if (review != other.review) return false
        if (isEditReview != other.isEditReview) return false
        if (orderItemId != other.orderItemId) return false
        if (emptyCommentReviewResponse != other.emptyCommentReviewResponse) return false
        if (editCommentReviewResponse != other.editCommentReviewResponse) return false

        return true
    }

    /**
     * Properties are combined in declaration order with the 31 multiplier and null mapped to 0, so
     * objects equal under equals hash alike. For example, with only textboxMinChar 5 set, the hash
     * becomes 5·31^7 once the later 31 multiplications apply.
     */
    override fun hashCode(): Int {
        var result = imageUploadSettings?.hashCode() ?: 0
        result = 31 * result + (product?.hashCode() ?: 0)
        result = 31 * result + textboxMinChar
        result = 31 * result + textboxMaxChar
        result = 31 * result + (pageResources?.hashCode() ?: 0)
        result = 31 * result + (review?.hashCode() ?: 0)
        result = 31 * result + isEditReview.hashCode()
        result = 31 * result + (orderItemId?.hashCode() ?: 0)
        result = 31 * result + (emptyCommentReviewResponse?.hashCode() ?: 0)
        result = 31 * result + (editCommentReviewResponse?.hashCode() ?: 0)
        return result
    }

    /**
     * Each property is printed through its own toString, so nested objects appear in whatever form
     * their classes give.
     */
    override fun toString(): String {
        return "CustomerCommentResponse(" +
                "imageUploadSettings=$imageUploadSettings, " +
                "product=$product, " +
                "textboxMinChar=$textboxMinChar, " +
                "textboxMaxChar=$textboxMaxChar, " +
                "pageResources=$pageResources, " +
                "review=$review, " +
                "isEditReview=$isEditReview, " +
                "orderItemId=$orderItemId, " +
                "emptyCommentReviewResponse=$emptyCommentReviewResponse, " +
                "editCommentReviewResponse=$editCommentReviewResponse" +
                ")"
    }
}
