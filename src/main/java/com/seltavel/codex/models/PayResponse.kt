/*
 * Holds the result of a payment call and gives it value semantics by hand. equals, hashCode and
 * toString each cover all eighteen constructor properties in the same order, as a data class
 * would. Properties with defaults can be omitted, but the String ones have none and must be passed
 * by the caller. Nested wallet, coupon-popup, signup and segment objects are compared and hashed
 * through their own equals and hashCode, so two responses compare equal only when those nested
 * values do. A new property must be added to all three methods to keep equals and hashCode
 * consistent.
 */
package com.seltavel.codex.models

/**
 * As a plain class it has no copy or componentN functions, so a changed instance has to be built
 * through the constructor.
 */
class PayResponse(
    val content: String,
    val threeDsRequired: Boolean = false,
    val redirectType: Int = 0,
    val completed: Boolean = false,
    val orderToken: String,
    val externalPaymentIdetifier: String,
    val blocked: Boolean = false,
    val isExpirationDateRequired: Boolean = false,
    val expirationDatePopupText: String,
    val showRegisterCard: Boolean = false,
    val registerCardSignUp: RegisterCardSignup? = null,
    val savedCardId: Int = 0,
    val walletData: WalletPayResponse? = null,
    val voucherErrorPopup: CouponsErrorPopupModel? = null,
    val segment: PaySegmentModel? = null,
    val showPhoneVerify: Boolean = false,
    val customerToken: String,
    val phoneNumber: String
) {

    /**
     * Checks identity first, then rejects anything that is not a PayResponse, then compares
     * property by property and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayResponse) return false
        if (content != other.content) return false
        if (threeDsRequired != other.threeDsRequired) return false
        if (redirectType != other.redirectType) return false
        if (completed != other.completed) return false
        if (orderToken != other.orderToken) return false
        if (externalPaymentIdetifier != other.externalPaymentIdetifier) return false
        if (blocked != other.blocked) return false
        if (isExpirationDateRequired != other.isExpirationDateRequired) return false
        if (expirationDatePopupText != other.expirationDatePopupText) return false
        if (showRegisterCard != other.showRegisterCard) return false
        // Nullable nested objects use Kotlin's ==, so two nulls compare equal and null against
        // non-null does not.
        if (registerCardSignUp != other.registerCardSignUp) return false
        if (savedCardId != other.savedCardId) return false
        if (walletData != other.walletData) return false
        if (voucherErrorPopup != other.voucherErrorPopup) return false
        if (segment != other.segment) return false
        if (showPhoneVerify != other.showPhoneVerify) return false
        if (customerToken != other.customerToken) return false
        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    /**
     * Folds each property into result with a multiply-by-31 step, in the order equals compares
     * them, so equal responses get equal hashes. Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + threeDsRequired.hashCode()
        result = 31 * result + redirectType.hashCode()
        result = 31 * result + completed.hashCode()
        result = 31 * result + orderToken.hashCode()
        result = 31 * result + externalPaymentIdetifier.hashCode()
        result = 31 * result + blocked.hashCode()
        result = 31 * result + isExpirationDateRequired.hashCode()
        result = 31 * result + expirationDatePopupText.hashCode()
        result = 31 * result + showRegisterCard.hashCode()
        // A null nested object contributes 0, which matches equals treating two nulls as equal.
        result = 31 * result + (registerCardSignUp?.hashCode() ?: 0)
        result = 31 * result + savedCardId.hashCode()
        result = 31 * result + (walletData?.hashCode() ?: 0)
        result = 31 * result + (voucherErrorPopup?.hashCode() ?: 0)
        result = 31 * result + (segment?.hashCode() ?: 0)
        result = 31 * result + showPhoneVerify.hashCode()
        result = 31 * result + customerToken.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        return result
    }

    /**
     * Prints every property by name, with nested objects rendered through their own toString.
     */
    override fun toString(): String {
        return "PayResponse(content=$content, threeDsRequired=$threeDsRequired, redirectType=$redirectType, completed=$completed, orderToken=$orderToken, externalPaymentIdetifier=$externalPaymentIdetifier, blocked=$blocked, isExpirationDateRequired=$isExpirationDateRequired, expirationDatePopupText=$expirationDatePopupText, showRegisterCard=$showRegisterCard, registerCardSignUp=$registerCardSignUp, savedCardId=$savedCardId, walletData=$walletData, voucherErrorPopup=$voucherErrorPopup, segment=$segment, showPhoneVerify=$showPhoneVerify, customerToken=$customerToken, phoneNumber=$phoneNumber)"
    }
}
