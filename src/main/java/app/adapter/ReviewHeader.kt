/*
 * A review-summary row for the product detail list, holding the review count, average rating,
 * comment-list navigation and whether reviews have images. Its equality, hash and content check
 * all use these four fields. A float-aware comparison keeps equals and hashCode consistent.
 */
package app.adapter

import app.navigation.directions.CommentListAction
import com.rallemex.rallemex.productdetail.model.DetailIds

class ReviewHeader(
	val reviewCount: Int,
	val ratingAverage: Float,
	val direction: CommentListAction,
	val reviewHasImage: Boolean
) : DetailItem(DetailIds.REVIEWS_HEADER) {
	/**
	 * Comparing the rating with compareTo treats two NaN values as equal and 0.0f and -0.0f as
	 * different. This matches Float.hashCode, so equal objects always hash alike.
	 */
	override fun equals(other: Any?): Boolean =
		this === other || (other is ReviewHeader && reviewCount == other.reviewCount && ratingAverage.compareTo(
			other.ratingAverage
		) == 0 && direction == other.direction && reviewHasImage == other.reviewHasImage)

	override fun hashCode(): Int = ((Integer.hashCode(reviewCount) * 31 + ratingAverage.hashCode())
		.times(31) + direction.hashCode()) * 31 + java.lang.Boolean.hashCode(reviewHasImage)

	override fun toString(): String =
		"ReviewHeader(reviewCount=$reviewCount, ratingAverage=$ratingAverage, direction=$direction, reviewHasImage=$reviewHasImage)"

	/**
	 * Any other DetailItem type fails the equals check, so it is reported as changed content.
	 */
	override fun areContentsTheSame(newItem: DetailItem) = this == newItem
}
