package productdetail.ui

import navigation.NavigationDirections

/**
 * Review summary with count text, average rating and navigation target.
 */
data class ReviewUIState(
    val countText: String,
    val average: Float,
    val direction: NavigationDirections,
    val reviewHasImage: Boolean
)
