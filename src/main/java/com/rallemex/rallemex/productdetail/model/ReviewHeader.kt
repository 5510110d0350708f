package com.rallemex.rallemex.productdetail.model

import androidx.navigation.NavDirections as ContactDirection

data class ReviewHeader(
    val reviewCount: Int,
    val ratingAverage: Float,
    val direction: ContactDirection,
    val reviewHasImage: Boolean
) : BaseDetailModel(detailId = DetailIds.REVIEWS_HEADER) {
    /**
     * Always same content, even when count, rating or direction change.
     */
    override fun isSameContent(newItem: BaseDetailModel) = true
}
