/*
 * One review row, identified by review id.
 */
package com.rallemex.rallemex.productdetail.model

import com.seltavel.codex.models.ReviewsModel

data class Review(
    val review: ReviewsModel
) : BaseDetailModel(detailId = DetailIds.REVIEW) {
    /**
     * Only expansion state counts; other review field changes still report the same content.
     */
    override fun isSameContent(newItem: BaseDetailModel) =
        newItem is Review && this.review.isExpanded == newItem.review.isExpanded

    override fun isSameItem(newItem: BaseDetailModel) =
        if (newItem !is Review) false else this.review.id == newItem.review.id
}
