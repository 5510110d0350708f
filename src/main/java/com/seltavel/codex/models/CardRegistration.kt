/*
 * Holds a nullable order token and success message; equality, hash and text form all derive from
 * both fields.
 */
package com.seltavel.codex.models

class CardRegistration {
    private var orderToken: String? = null
    private var successMessage: String? = null
    /**
     * Equal only when both orderToken and successMessage match, null matching null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardRegistration) return false

        if (orderToken != other.orderToken) return false
        if (successMessage != other.successMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderToken?.hashCode() ?: 0
        result = 31 * result + (successMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CardRegistration(orderToken=$orderToken, successMessage=$successMessage)"
    }

}
