/*
 * Carries one page of reviews with a paging cursor, a last-page flag, display messages, search
 * length limits and the available sort options. All setters are private, so code outside the class
 * can only read these values. equals, hashCode and toString each read all eight fields.
 */
package com.seltavel.codex.models

class ReviewResponseModel {
    /**
     * A lateinit field throws UninitializedPropertyAccessException if it is read before it is
     * assigned. equals, hashCode and toString read every lateinit field, so they throw on any
     * instance where one of them is still unset.
     */
    lateinit var reviews: List<ReviewsModel>
        private set
    lateinit var cursor: String
        private set
    var isLastPage: Boolean = false
        private set
    lateinit var noDataMessage: String
        private set
    lateinit var emptyCommentMessage: String
        private set
    /**
     * Starts at 0, like the minimum below, until a value is assigned.
     */
    var searchReviewMaxCharacterCount: Int = 0
        private set
    var searchReviewMinCharacterCount: Int = 0
        private set
    lateinit var sortings: List<ReviewSortFilter>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ReviewResponseModel
        if (reviews != other.reviews) return false
        if (cursor != other.cursor) return false
        if (isLastPage != other.isLastPage) return false
        if (noDataMessage != other.noDataMessage) return false
        if (emptyCommentMessage != other.emptyCommentMessage) return false
        if (searchReviewMaxCharacterCount != other.searchReviewMaxCharacterCount) return false
        if (searchReviewMinCharacterCount != other.searchReviewMinCharacterCount) return false
        if (sortings != other.sortings) return false
        return true
    }

    /**
     * Folds each field in with a factor of 31, in the same order that equals compares them. Any
     * change to the list contents or to the sortings contents changes the hash.
     */
    override fun hashCode(): Int {
        var result = reviews.hashCode()
        result = 31 * result + cursor.hashCode()
        result = 31 * result + isLastPage.hashCode()
        result = 31 * result + noDataMessage.hashCode()
        result = 31 * result + emptyCommentMessage.hashCode()
        result = 31 * result + searchReviewMaxCharacterCount.hashCode()
        result = 31 * result + searchReviewMinCharacterCount.hashCode()
        result = 31 * result + sortings.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReviewResponseModel(reviews=$reviews, cursor=$cursor, isLastPage=$isLastPage, noDataMessage=$noDataMessage, emptyCommentMessage=$emptyCommentMessage, searchReviewMaxCharacterCount=$searchReviewMaxCharacterCount, searchReviewMinCharacterCount=$searchReviewMinCharacterCount, sortings=$sortings)"
    }
}
