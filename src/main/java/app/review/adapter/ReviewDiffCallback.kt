package app.review.adapter

import app.ui2.SelectionDiffCallback
import com.rallemex.rallemex.network.usecases.review.ReviewTagsUseCase

/**
 * Treats two tags as having the same content only when their counts also match.
 */
class ReviewDiffCallback : SelectionDiffCallback<ReviewTagsUseCase.Tag>(0) {

    override fun hasSameContent(
        oldItem: ReviewTagsUseCase.Tag,
        newItem: ReviewTagsUseCase.Tag
    ): Boolean {
        // A count change alone marks the tag as changed, even when the base comparison matches.
        return super.hasSameContent(oldItem, newItem) &&
                oldItem.count == newItem.count
    }

    override fun computeChangePayload(
        oldItem: ReviewTagsUseCase.Tag,
        newItem: ReviewTagsUseCase.Tag
    ): Any? {
        // Returning null supplies no partial-update payload.
        return null
    }
}
