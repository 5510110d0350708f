/*
 * Bundles the amount, card details and two flags for a wallet top-up request, compared by value.
 * All fields are private to the class, so inside Kotlin code only equals, hashCode and toString
 * read them.
 */
package com.seltavel.codex.models

class WalletAddBalanceRequest(
        private val amount: Double,
        private val creditCard: CreditCardRequestModel,
        private val wf: Boolean,
        private val isRegisterCard: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is WalletAddBalanceRequest) {
            return false
        }

        // compareTo rather than == keeps equals in step with Double.hashCode: NaN equals NaN and
        // 0.0 differs from -0.0.
        if (amount.compareTo(other.amount) != 0) {
            return false
        }

        if (creditCard != other.creditCard) {
            return false
        }

        if (wf != other.wf) {
            return false
        }

        if (isRegisterCard != other.isRegisterCard) {
            return false
        }

        return true
    }

    override fun hashCode(): kotlin.Int {
        var result = amount.hashCode()
        result = 31 * result + creditCard.hashCode()
        // Boolean hashes on the JVM are 1231 for true and 1237 for false.
        result = 31 * result + (wf.hashCode())
        result = 31 * result + (isRegisterCard.hashCode())
        return result
    }

    override fun toString(): String {
        return "WalletAddBalanceRequest(amount=$amount, creditCard=$creditCard, wf=$wf, isRegisterCard=$isRegisterCard)"
    }
}
