/*
 * Wraps the FAQ list with value equality. The list is lateinit, so calling equals, hashCode or
 * toString before it is assigned throws UninitializedPropertyAccessException, and so does
 * comparing against an unassigned instance.
 */
package com.seltavel.codex.models

class FaqResponse {
    lateinit var frequentlyAskedQuestions: List<FrequentlyAskedQuestion>
        private set


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaqResponse) return false

        if (frequentlyAskedQuestions != other.frequentlyAskedQuestions) return false

        return true
    }

    override fun hashCode(): Int {
        return frequentlyAskedQuestions.hashCode()
    }

    override fun toString(): String {
        return "FaqResponse(frequentlyAskedQuestions=$frequentlyAskedQuestions)"
    }
}
