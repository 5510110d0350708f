/*
 * Records one visited advert product with its link and stored time, and compares entries by value
 * on all three fields.
 */
package com.seltavel.codex.models

class VisitedAdvertProducts(
    val productId: Int,
    val weblink: String,
    val storedTime: Long
) {
    /**
     * The same product and link stored at a different time is a different entry, because
     * storedTime takes part in equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VisitedAdvertProducts) {
            return false
        }
        if (productId != other.productId) {
            return false
        }
        if (weblink != other.weblink) {
            return false
        }
        if (storedTime != other.storedTime) {
            return false
        }
        return true
    }

    /**
     * An Int hashes to its own value, so productId 5 starts the result at 5.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + weblink.hashCode()
        result = 31 * result + storedTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "VisitedAdvertProducts(productId=$productId, weblink=$weblink, storedTime=$storedTime)"
    }
}
