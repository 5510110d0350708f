/*
 * Holds an order token, a celebrity video id and a receiver phone number; equality, hash and text
 * form all derive from those three fields.
 */
package com.seltavel.codex.models

class CelebrityInteractionRequest {
    private var orderToken: String? = null
    /**
     * Non-null Int defaulting to 0, so hashCode adds it directly without a null check.
     */
    private var celebrityVideoId: Int = 0
    private var receiverPhoneNumber: String? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CelebrityInteractionRequest) return false

        if (orderToken != other.orderToken) return false
        if (celebrityVideoId != other.celebrityVideoId) return false
        if (receiverPhoneNumber != other.receiverPhoneNumber) return false

        return true
    }

    /**
     * Example: null orderToken, celebrityVideoId 7 and null phone give 0, then 7, then 217.
     */
    override fun hashCode(): Int {
        var result = orderToken?.hashCode() ?: 0
        result = 31 * result + celebrityVideoId
        result = 31 * result + (receiverPhoneNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CelebrityInteractionRequest(orderToken=$orderToken, celebrityVideoId=$celebrityVideoId, receiverPhoneNumber=$receiverPhoneNumber)"
    }

}
