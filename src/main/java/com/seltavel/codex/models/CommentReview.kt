package com.seltavel.codex.models

/**
 * Holds the number of assessments, the average rating and the number of comments for a review,
 * with value-based equals, hashCode and toString over all three fields.
 */
class CommentReview {
    private var assessmentCount: Int = 0

    private var ratingAverage: Double = 0.0

    private var commentCount: Int = 0

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CommentReview) return false

        if (assessmentCount != o.assessmentCount) return false
        // Uses compareTo rather than == so that NaN averages compare equal, which keeps equals
        // consistent with Double.hashCode.
        if (ratingAverage.compareTo(o.ratingAverage) != 0) return false
        return commentCount == o.commentCount
    }

    override fun hashCode(): Int {
        var result = assessmentCount
        result = 31 * result + ratingAverage.hashCode()
        result = 31 * result + commentCount
        return result
    }

    override fun toString(): String {
        return "CommentReview(assessmentCount=$assessmentCount, ratingAverage=$ratingAverage, commentCount=$commentCount)"
    }
}
