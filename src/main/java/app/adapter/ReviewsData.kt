/*
 * Wraps one review as a row of the product detail list.
 */
package app.adapter

import com.rallemex.rallemex.network.model.ReviewsModel
import com.rallemex.rallemex.productdetail.model.DetailIds

/**
 * One review row of the product detail list.
 */
data class ReviewsData(val reviews: ReviewsModel) : DetailItem(DetailIds.REVIEW) {
    /**
     * Two rows are the same row when both wrap reviews with one id, even if other review fields
     * differ.
     */
    override fun areItemsTheSame(newItem: DetailItem): Boolean =
        newItem is ReviewsData && reviews.id == newItem.reviews.id

    /**
     * Data class equality compares the whole wrapped review, so any changed field marks the row
     * changed.
     */
    override fun areContentsTheSame(newItem: DetailItem): Boolean = newItem == this
}
