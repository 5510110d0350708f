/*
 * Holds the result of a wallet top-up: HTML content, an order token, a success message, completion
 * and blocked flags, and whether to show a card registration popup together with its info model.
 * Every property has a private setter, so callers only read it. The three lateinit strings have no
 * default, so equals, hashCode and toString throw until all three are set, while the flags default
 * to false and the info model to null.
 */
package com.seltavel.codex.models

class WalletAddBalanceResponse {

    lateinit var htmlContent: String
        private set
    lateinit var orderToken: String
        private set
    var isCompleted: Boolean = false
        private set
    lateinit var successMessage: String
        private set
    var showCardRegisterPopup: Boolean = false
        private set
    var cardRegisterInfoModel: CardRegisterInfoModel? = null
        private set
    var isCustomerBlocked: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is WalletAddBalanceResponse) {
            return false
        }

        // Fields are compared in declaration order and the first mismatch returns false.
        if (htmlContent != other.htmlContent) {
            return false
        }

        if (orderToken != other.orderToken) {
            return false
        }

        if (isCompleted != other.isCompleted) {
            return false
        }

        if (successMessage != other.successMessage) {
            return false
        }

        if (showCardRegisterPopup != other.showCardRegisterPopup) {
            return false
        }

        if (cardRegisterInfoModel != other.cardRegisterInfoModel) {
            return false
        }

        if (isCustomerBlocked != other.isCustomerBlocked) {
            return false
        }

        return true
    }

    override fun hashCode(): kotlin.Int {
        var result = htmlContent.hashCode()
        result = 31 * result + orderToken.hashCode()
        result = 31 * result + (isCompleted.hashCode())
        result = 31 * result + (successMessage.hashCode())
        result = 31 * result + (showCardRegisterPopup.hashCode())
        // A null cardRegisterInfoModel contributes 0, so two responses without one hash alike on
        // that step.
        result = 31 * result + (cardRegisterInfoModel?.hashCode() ?: 0)
        result = 31 * result + (isCustomerBlocked.hashCode())
        return result
    }

    override fun toString(): String {
        return "WalletAddBalanceResponse(htmlContent=$htmlContent, orderToken=$orderToken, isCompleted=$isCompleted, successMessage=$successMessage, showCardRegisterPopup=$showCardRegisterPopup, cardRegisterInfoModel=$cardRegisterInfoModel, isCustomerBlocked=$isCustomerBlocked)"
    }
}
