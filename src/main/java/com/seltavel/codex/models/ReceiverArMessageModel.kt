/*
 * A value model with four private fields: a url, an int type code, a message and an error message.
 * Getters expose them, and equals, hashCode and toString use them together.
 */
package com.seltavel.codex.models

class ReceiverArMessageModel {
    private lateinit var url: String
    /**
     * This defaults to 0, but the three lateinit strings have no default, so reading any of them
     * before assignment throws.
     */
    private var authanticateType: Int = 0
    private lateinit var message: String
    private lateinit var errorMessage: String


    fun getUrl() = url
    fun getAuthanticateType() = authanticateType
    fun getMessage() = message
    fun getErrorMessage() = errorMessage

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReceiverArMessageModel) return false

        if (url != other.url) return false
        if (authanticateType != other.authanticateType) return false
        if (message != other.message) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the four fields with the 31 multiplier in the same order equals checks them, so
        // equal instances hash alike.
        var result = url.hashCode()
        result = 31 * result + authanticateType.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + errorMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReceiverArMessageModel(url=$url, authanticateType=$authanticateType, message=$message, errorMessage=$errorMessage)"
    }


}
