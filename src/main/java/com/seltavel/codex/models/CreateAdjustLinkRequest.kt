/*
 * An immutable request carrying an offer id and a non-null URL, with equality and hashing over
 * both fields.
 */
package com.seltavel.codex.models

class CreateAdjustLinkRequest(private val offerId: Int,private val url: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateAdjustLinkRequest) return false

        if (offerId != other.offerId) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the raw id, so offerId 5 gives 155 plus the URL's hash.
        var result = offerId
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateAdjustLinkRequest(offerId=$offerId, url=$url)"
    }
}
