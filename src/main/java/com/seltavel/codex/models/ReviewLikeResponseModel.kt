/*
 * Holds the outcome of a review like request: a success flag, a numeric status code and an
 * optional error message. Equality and hashing use all three values, and a status type is derived
 * from the code each time it is read.
 */
package com.seltavel.codex.models

class ReviewLikeResponseModel(private val isSuccess: Boolean, private val statusCode: Int, val errorMessage: String?) {
    /**
     * Nothing is stored: each read maps statusCode through ReviewResponseStatusType.fromStatusCode
     * again.
     */
    val statusType: ReviewResponseStatusType
        get() = ReviewResponseStatusType.fromStatusCode(statusCode)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ReviewLikeResponseModel
        if (isSuccess != other.isSuccess) return false
        if (statusCode != other.statusCode) return false
        if (errorMessage != other.errorMessage) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isSuccess.hashCode()
        result = 31 * result + statusCode.hashCode()
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReviewLikeResponseModel(isSuccess=$isSuccess, statusCode=$statusCode, errorMessage=$errorMessage)"
    }
}
