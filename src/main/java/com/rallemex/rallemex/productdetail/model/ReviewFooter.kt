/*
 * Review-list footer row holding a navigation direction.
 */
package com.rallemex.rallemex.productdetail.model

import androidx.navigation.NavDirections as ContactDirection

data class ReviewFooter(
    val direction: ContactDirection,
): BaseDetailModel(detailId = DetailIds.REVIEWS_FOOTER) {
    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        // A non-ReviewFooter newItem casts to null, which never equals the non-null direction.
        return this.direction == (newItem as? ReviewFooter)?.direction
    }
}
