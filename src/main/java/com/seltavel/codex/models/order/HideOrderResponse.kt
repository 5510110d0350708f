/*
 * Holds the title and message shown after an order is hidden, with null-safe value equality over
 * both.
 */
package com.seltavel.codex.models.order

class HideOrderResponse {
    /**
     * Has no getter, so outside the class this value appears only through equals, hashCode and
     * toString.
     */
    private var successTitle: String? = null
    var successMessage: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HideOrderResponse) return false

        if (successTitle != other.successTitle) return false
        if (successMessage != other.successMessage) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field contributes 0, so two instances with both fields null are equal and hash to
        // 0.
        var result = successTitle?.hashCode() ?: 0
        result = 31 * result + (successMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HideOrderResponse(successTitle=$successTitle, successMessage=$successMessage)"
    }

}
