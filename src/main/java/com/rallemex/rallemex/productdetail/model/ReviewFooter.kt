package com.rallemex.rallemex.productdetail.model

import unnamed.ContactDirection

data class ReviewFooter(
    val direction: ContactDirection,
): BaseDetailModel(id = DetailIds.REVIEWS_FOOTER) {
    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        // A non-ReviewFooter input yields null here, which never equals direction.
        return this.direction == (newItem as? ReviewFooter)?.direction
    }
}
