/*
 * Wraps one page of order chat entries decoded by Moshi, along with a success flag, a message, the
 * empty-state button text and hasNextPage, which tells callers whether another page can be
 * requested.
 */
package app.model6

import com.squareup.moshi.Json

data class OrderMessages(
        @Json(name = "chatDetailList")
        private val chatDetailList: List<OrderMessage>?,
        @Json(name = "hasNextPage")
        val hasNextPage: Boolean,
        @Json(name = "message")
        private val message: String,
        @Json(name = "noDataButtonText")
        private val noDataButtonText: String,
        @Json(name = "success")
        private val success: Boolean
) {
    /**
     * Only this field is nullable, so callers must handle null as well as an empty list.
     */
    fun getChatDetails(): List<OrderMessage>? {
        return chatDetailList
    }

    fun hasNextPageFlag(): Boolean {
        return hasNextPage
    }

    fun getMessageText(): String {
        return message
    }

    fun getNoDataText(): String {
        return noDataButtonText
    }

    fun isSuccessful(): Boolean {
        return success
    }
}
