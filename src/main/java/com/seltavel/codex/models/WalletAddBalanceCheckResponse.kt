/*
 * Holds the success message returned by a wallet top-up check, readable by callers and compared by
 * that one value.
 */
package com.seltavel.codex.models

class WalletAddBalanceCheckResponse {

    lateinit var successMessage: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is WalletAddBalanceCheckResponse) {
            return false
        }

        if (successMessage != other.successMessage) {
            return false
        }

        return true
    }

    /**
     * Reading the lateinit message throws here, and in equals and toString, until it has been set.
     */
    override fun hashCode(): kotlin.Int {
        var result = successMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "WalletAddBalanceCheckResponse(successMessage=$successMessage)"
    }
}
