/*
 * Immutable result that bundles reviews, sortings, reload and filter flags, search length limits
 * and an empty-data message.
 */
package app.comment

data class ReviewsWithFilter(
    val reviews: List<Any>,
    val sortings: List<Any>,
    val isReload: Boolean,
    val filterApplied: Boolean,
    val searchReviewMaxCharacterCount: Int,
    val searchReviewMinCharacterCount: Int,
    val noDataMessage: String
)
