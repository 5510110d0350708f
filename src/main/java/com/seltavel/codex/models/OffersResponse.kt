/*
 * Wraps an optional description text and an optional offer list, both read-only from outside;
 * equals and hashCode compare the list by content, relying on Offer's own equals.
 */
package com.seltavel.codex.models

class OffersResponse {
    var createOfferLinkDescriptionText: String? = null
        private set
    var offers: List<Offer>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OffersResponse) return false

        if (createOfferLinkDescriptionText != other.createOfferLinkDescriptionText) return false
        if (offers != other.offers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = createOfferLinkDescriptionText?.hashCode() ?: 0
        // A null list hashes as 0, matching equals, which treats two null lists as equal.
        result = 31 * result + (offers?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OffersResponse(createOfferLinkDescriptionText=$createOfferLinkDescriptionText, offers=$offers)"
    }
}
