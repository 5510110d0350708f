/*
 * Holds a nullable order token, acceptance flag and saved card id; equality, hash and text form
 * all derive from those three fields.
 */
package com.seltavel.codex.models

class CardRegistrationRequest {
    private var orderToken: String? = null
    private var isAccepted: Boolean? = null
    private var savedCardId: Int? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardRegistrationRequest) return false

        if (orderToken != other.orderToken) return false
        if (isAccepted != other.isAccepted) return false
        if (savedCardId != other.savedCardId) return false

        return true
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, and an Int hashes to itself.
     * Example: null token, isAccepted true, savedCardId 5 gives 0, then 1231, then 38166.
     */
    override fun hashCode(): Int {
        var result = orderToken?.hashCode() ?: 0
        result = 31 * result + (isAccepted?.hashCode() ?: 0)
        result = 31 * result + (savedCardId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CardRegistrationRequest(orderToken=$orderToken, isAccepted=$isAccepted, savedCardId=$savedCardId)"
    }

}
