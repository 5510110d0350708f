/*
 * Bundles an image approval or rejection: an id string, approve and cargo flags, and an optional
 * message, reason id and option type. The fields are private and have no accessors, so Kotlin code
 * reads them only through equals, hashCode and toString.
 */
package com.seltavel.codex.models

class ImageConfirmationRequest(
        private val encryptedId: String,
        private val isApprove: Boolean,
        private val isCargo: Boolean,
        private val message: String?,
        private val rejectionReasonId: Int?,
        private val optionType: Int?
) {
    /**
     * Two requests are equal only when all six fields match. A null optional field equals only
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ImageConfirmationRequest) return false

        if (encryptedId != other.encryptedId) return false
        if (isApprove != other.isApprove) return false
        if (isCargo != other.isCargo) return false
        if (message != other.message) return false
        if (rejectionReasonId != other.rejectionReasonId) return false
        if (optionType != other.optionType) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are combined in declaration order with multiplier 31, and a null optional adds 0.
        // A null message and a message whose hash is 0 therefore hash alike but are not equal.
        var result = encryptedId.hashCode()
        result = 31 * result + isApprove.hashCode()
        result = 31 * result + isCargo.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (rejectionReasonId?.hashCode() ?: 0)
        result = 31 * result + (optionType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ImageConfirmationRequest(encryptedId=$encryptedId, isApprove=$isApprove, isCargo=$isCargo, message=$message, rejectionReasonId=$rejectionReasonId, optionType=$optionType)"
    }

}
