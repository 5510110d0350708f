/*
 * Carries the outcome of a card registration: a success flag, a redirect address, an order token
 * and a saved card id. Equality, hashing and printing cover all four fields.
 */
package com.seltavel.codex.models

class CardRegisterInfoModel {

    /**
     * These three are private and have no accessors, so outside code sees them only through
     * toString, equals and hashCode, while savedCardId is public.
     */
    private val isSuccess: Boolean = false
    private val redirectUrl: String? = null
    private val orderToken: String? = null
    val savedCardId: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CardRegisterInfoModel) {
            if (this.isSuccess != other.isSuccess) {
                return false
            }
            if (this.redirectUrl != other.redirectUrl) {
                return false
            }
            if (this.orderToken != other.orderToken) {
                return false
            }
            if (this.savedCardId != other.savedCardId) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Folds the fields in with multiplier 31. A default instance gives 1237 for false, then 0
        // for each null and for the zero id: 1237, 38347, 1188757, 36851467.
        var result = isSuccess.hashCode()
        result = 31 * result + redirectUrl.hashCode()
        result = 31 * result + orderToken.hashCode()
        result = 31 * result + savedCardId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CardRegisterInfoModel(isSuccess=$isSuccess, redirectUrl=$redirectUrl, orderToken=$orderToken, savedCardId=$savedCardId)"
    }
}
