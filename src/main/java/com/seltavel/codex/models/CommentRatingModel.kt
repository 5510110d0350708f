/*
 * Holds a rating value and its count, with value equality and hashing over both fields.
 */
package com.seltavel.codex.models

/**
 * All state is private and starts at zero, so it is reachable only through equals, hashCode and
 * toString.
 */
class CommentRatingModel {
    private var count: Int = 0

    private var rating: Double = 0.0

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CommentRatingModel) return false
        // Double.compareTo treats NaN as equal to itself and 0.0 as different from -0.0, which
        // agrees with Double.hashCode.
        return count == o.count && rating.compareTo(o.rating) == 0
    }

    override fun hashCode(): Int {
        var result = count
        result = 31 * result + rating.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentRatingModel(count=$count, rating=$rating)"
    }
}
