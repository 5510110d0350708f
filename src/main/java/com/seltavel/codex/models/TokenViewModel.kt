/*
 * Carries a customer's token, name, identifier and email, with equality, hashing and a readable
 * string over them plus a private new-customer flag.
 */
package com.seltavel.codex.models

class TokenViewModel {

    lateinit var token: String

    lateinit var name: String

    lateinit var customerIdentifier: String

    lateinit var email: String

    /**
     * Though private, it still takes part in equals, hashCode and toString, so two tokens
     * differing only here are unequal.
     */
    private var isNewCustomer: Boolean = false

    /**
     * All four lateinit strings must be set first, or these methods throw.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenViewModel) return false

        if (token != other.token) return false
        if (name != other.name) return false
        if (customerIdentifier != other.customerIdentifier) return false
        if (email != other.email) return false
        return isNewCustomer == other.isNewCustomer
    }

    override fun hashCode(): Int {
        var result = token.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + customerIdentifier.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + isNewCustomer.hashCode()
        return result
    }

    override fun toString(): String {
        return "TokenViewModel(token=$token, name=$name, customerIdentifier=$customerIdentifier, email=$email, isNewCustomer=$isNewCustomer)"
    }

}
