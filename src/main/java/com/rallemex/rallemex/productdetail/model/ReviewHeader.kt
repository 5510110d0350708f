package com.rallemex.rallemex.productdetail.model

import androidx.navigation.NavDirections as ContactDirection

data class ReviewHeader(
    val reviewCount: Int,
    val ratingAverage: Float,
    val direction: ContactDirection,
    val reviewHasImage: Boolean
) : BaseDetailModel(detailId = DetailIds.REVIEWS_HEADER) {
    /**
     * Same content only when count, rating, direction and image flag are all equal.
     */
    override fun isSameContent(newItem: BaseDetailModel) = this == newItem
}
