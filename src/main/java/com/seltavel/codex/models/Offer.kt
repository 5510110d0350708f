/*
 * Holds one offer whose properties are read-only from outside, with value-based equality over all
 * four fields, including the private offerUrl, which has no public getter but still appears in
 * toString.
 */
package com.seltavel.codex.models

class Offer {
    var createCustomUrl: Boolean = false
        private set
    var id: Int = 0
        private set
    var name: String? = null
        private set
    private var offerUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Offer) return false

        if (createCustomUrl != other.createCustomUrl) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (offerUrl != other.offerUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = createCustomUrl.hashCode()
        // Folds the fields with the usual multiplier of 31, and nulls contribute 0, so offers that
        // are equal also hash the same.
        result = 31 * result + id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (offerUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Offer(createCustomUrl=$createCustomUrl, id=$id, name=$name, offerUrl=$offerUrl)"
    }
}
