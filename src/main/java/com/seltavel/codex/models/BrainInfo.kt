/*
 * Holds a nullable token and bank order id; equality, hash and text form all derive from both
 * fields.
 */
package com.seltavel.codex.models

class BrainInfo {
    private var token: String? = null
    private var bankOrderId: String? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrainInfo) return false

        if (token != other.token) return false
        if (bankOrderId != other.bankOrderId) return false

        return true
    }

    /**
     * Combines token then bankOrderId with multiplier 31; both null gives 0.
     */
    override fun hashCode(): Int {
        var result = token?.hashCode() ?: 0
        result = 31 * result + (bankOrderId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BrainInfo(token=$token, bankOrderId=$bankOrderId)"
    }

}
