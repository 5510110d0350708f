/*
 * Holds a success flag, a message, a status code and an optional token from a customer interaction
 * response. Two instances are equal only when all four fields match.
 */
package com.seltavel.codex.models

class CustomerInteractionsResponseModel(
    val isSuccess: Boolean,
    val message: String,
    val status: Int,
    val token: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerInteractionsResponseModel) return false

        if (isSuccess != other.isSuccess) return false
        if (message != other.message) return false
        if (status != other.status) return false
        if (token != other.token) return false

        return true
    }

    /**
     * Folds the four fields with the multiplier 31 to match equals; status is added as its own Int
     * value and a null token adds 0.
     */
    override fun hashCode(): Int {
        var result = isSuccess.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + status
        result = 31 * result + (token?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CustomerInteractionsResponseModel(isSuccess=$isSuccess, message=$message, status=$status, token=$token)"
    }
}
