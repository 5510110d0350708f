/*
 * One page of order chat messages, with a next-page flag, message text, a no-data button label and
 * a success flag. It is compared by value over all five fields.
 */
package com.seltavel.codex.models

class OrderMessages(
    val chatDetailList: List<OrderMessage>?,
    val hasNextPage: Boolean,
    val message: String,
    val noDataButtonText: String,
    private val success: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderMessages) return false

        if (chatDetailList != other.chatDetailList) return false
        if (hasNextPage != other.hasNextPage) return false
        if (message != other.message) return false
        if (noDataButtonText != other.noDataButtonText) return false
        if (success != other.success) return false


        return true
    }

    override fun hashCode(): Int {
        // chatDetailList is nullable, so this calls Kotlin's Any?.hashCode extension, which
        // returns 0 for null. A null list therefore still hashes the same way each time,
        // consistent with equals treating two nulls as equal.
        var result = chatDetailList.hashCode()
        result = 31 * result + hasNextPage.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + noDataButtonText.hashCode()
        result = 31 * result + success.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderMessages(" +
                "chatDetailList=$chatDetailList, " +
                "hasNextPage=$hasNextPage, " +
                "message=$message, " +
                "noDataButtonText=$noDataButtonText, " +
                "success=$success" +
                ")"
    }
}
