/*
 * Summarizes reviews as assessment count, average rating, comment count and an optional list of
 * per-rating entries. Equality and hashing cover all four fields, and the list is compared element
 * by element through CommentRatingModel.equals.
 */
package com.seltavel.codex.models

class CommentReviewSummary {
    private var assessmentCount: Int = 0

    private var ratingAverage: Double = 0.0

    private var commentCount: Int = 0

    private var ratings: List<CommentRatingModel>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommentReviewSummary) return false

        if (assessmentCount != other.assessmentCount) return false
        if (ratingAverage.compareTo(other.ratingAverage) != 0) return false
        if (commentCount != other.commentCount) return false
        // List equality depends on order and element equals. Two null lists are equal, while a
        // null list never equals an empty one.
        if (ratings != other.ratings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = assessmentCount
        result = 31 * result + ratingAverage.hashCode()
        result = 31 * result + commentCount
        // A null list adds 0. Otherwise the list's hashCode is built from the element hashCodes.
        result = 31 * result + (ratings?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommentReviewSummary(assessmentCount=$assessmentCount, ratingAverage=$ratingAverage, commentCount=$commentCount, ratings=$ratings)"
    }

}
