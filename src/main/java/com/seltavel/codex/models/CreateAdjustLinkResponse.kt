/*
 * Holds a URL, a success flag that defaults to false and an error message, all read through
 * getters and never assigned by this class's own methods. equals, hashCode and toString cover the
 * three fields in the same order.
 */
package com.seltavel.codex.models

class CreateAdjustLinkResponse() {
    private var url: String? = null
    private var isSuccess = false
    private var errorMessage: String? = null
    fun getUrl(): String? {
        return url
    }

    fun getIsSuccess(): Boolean {
        return isSuccess
    }

    fun getErrorMessage(): String? {
        return errorMessage
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateAdjustLinkResponse) return false

        if (url != other.url) return false
        if (isSuccess != other.isSuccess) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        // The nullable url and errorMessage use Kotlin's Any?.hashCode, which returns 0 for null,
        // so an all-default instance hashes to (0*31+1237)*31 = 38347.
        var result = url.hashCode()
        result = 31 * result + isSuccess.hashCode()
        result = 31 * result + errorMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateAdjustLinkResponse(url=$url, isSuccess=$isSuccess, errorMessage=$errorMessage)"
    }


}
