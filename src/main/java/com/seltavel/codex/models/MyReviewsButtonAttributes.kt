/*
 * Holds create and update review button labels; both are private with no getters, so outside code
 * reaches them only through equals, hashCode and toString.
 */
package com.seltavel.codex.models

class MyReviewsButtonAttributes {
    private lateinit var createReviewButtonText: String
    private lateinit var updateReviewButtonText: String


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyReviewsButtonAttributes) return false

        if (createReviewButtonText != other.createReviewButtonText) return false
        if (updateReviewButtonText != other.updateReviewButtonText) return false

        return true
    }

    override fun hashCode(): Int {
        // Reading a label that was never assigned throws UninitializedPropertyAccessException
        // here, as it does in equals and toString.
        var result = createReviewButtonText.hashCode()
        result = 31 * result + updateReviewButtonText.hashCode()
        return result
    }

    override fun toString(): String {
        return "MyReviewsButtonAttributes(createReviewButtonText=$createReviewButtonText, updateReviewButtonText=$updateReviewButtonText)"
    }


}
