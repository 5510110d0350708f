package com.rallemex.rallemex.network.model

/**
 * Outcome of liking a review. Callers branch on the ordinal: SUCCESS, ALREADY_LIKED, OWN_REVIEW.
 */
enum class ReviewResponseStatusType(val statusCode: Int) {
    SUCCESS(200),
    ALREADY_LIKED(409),
    OWN_REVIEW(403);

    companion object {
        /** A code not listed counts as OWN_REVIEW (the error branch). */
        @JvmStatic
        fun fromStatusCode(statusCode: Int): ReviewResponseStatusType =
            entries.firstOrNull { it.statusCode == statusCode } ?: OWN_REVIEW
    }
}
