/*
 * Carries the phone number and contract-accepted flag for creating a wallet, compared and hashed
 * by both values.
 */
package com.seltavel.codex.models

class WalletCreateRequest(
        private val phoneNumber: String,
        private val isContractChecked: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is WalletCreateRequest) {
            return false
        }

        if (phoneNumber != other.phoneNumber) {
            return false
        }

        if (isContractChecked != other.isContractChecked) {
            return false
        }

        return true
    }

    /**
     * Example: with isContractChecked true the result is 31 * phoneNumber.hashCode() + 1231, using
     * wrapping Int arithmetic.
     */
    override fun hashCode(): kotlin.Int {
        var result = phoneNumber.hashCode()
        result = 31 * result + (isContractChecked.hashCode())
        return result
    }

    override fun toString(): String {
        return "WalletCreateRequest(phoneNumber=$phoneNumber, isContractChecked=$isContractChecked)"
    }
}
