/*
 * Carries count text, an average value, a navigation direction and an image flag.
 */
package productdetail.ui

import androidx.navigation.NavDirections

data class ReviewUIState(
    val countText: String,
    val average: Float,
    val direction: NavDirections,
    val reviewHasImage: Boolean
)
