package com.seltavel.codex.models

/**
 * Holds a message and a success flag, which start as null and false. Their setters are private, so
 * no code outside this class can change them.
 */
class ImageConfirmationResponse {
    var message: String? = null
        private set
    var isSuccess = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ImageConfirmationResponse) return false

        if (message != other.message) return false
        if (isSuccess != other.isSuccess) return false

        return true
    }

    override fun hashCode(): Int {
        // message may be null. Kotlin's hashCode on a nullable receiver returns 0 for null instead
        // of throwing.
        var result = message.hashCode()
        result = 31 * result + isSuccess.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageConfirmationResponse(message=$message, isSuccess=$isSuccess)"
    }

}
