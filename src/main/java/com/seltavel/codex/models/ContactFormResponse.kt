/*
 * Holds a success message, a flag for whether a new customer was registered, and an optional
 * customer identifier, with equality and hashing over all three. successMessage is lateinit, and
 * equals, hashCode and toString all read it.
 */
package com.seltavel.codex.models

class ContactFormResponse {

    private lateinit var successMessage: String
    private var isNewCustomerRegistered = false
    private var customerIdentifier: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactFormResponse) return false

        if (successMessage != other.successMessage) return false
        if (isNewCustomerRegistered != other.isNewCustomerRegistered) return false
        if (customerIdentifier != other.customerIdentifier) return false

        return true
    }

    override fun hashCode(): Int {
        var result = successMessage.hashCode()
        result = 31 * result + isNewCustomerRegistered.hashCode()
        // A null identifier contributes 0 to the hash. This matches equals, which treats two null
        // identifiers as equal.
        result = 31 * result + (customerIdentifier?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContactFormResponse(successMessage=$successMessage, isNewCustomerRegistered=$isNewCustomerRegistered, customerIdentifier=$customerIdentifier)"
    }


}
