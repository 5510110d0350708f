/*
 * Holds one order chat entry decoded by Moshi from the JSON keys named in the @Json annotations,
 * and exposes its private fields through plain getters. The raw answerStatusId integer is kept as
 * it is and can also be mapped to an AnswerStatusId entry by position. isRead stays a public var
 * so callers can change it in place.
 */
package app.model6

import com.rallemex.rallemex.network.model.AnswerStatusId
import com.squareup.moshi.Json

data class OrderMessage(
        @Json(name = "product")
        private val product: MessagesProduct,
        @Json(name = "branch")
        private val branch: MessagesBranch,
        @Json(name = "answerStatusId")
        private val answerStatusId: Int,
        @Json(name = "lastMessageDate")
        private val lastMessageDate: String,
        @Json(name = "chatPageUrl")
        private val chatPageUrl: String,
        @Json(name = "orderDetailUrl")
        private val orderDetailUrl: String,
        @Json(name = "isRead")
        var isRead: Boolean
) {
    fun getProductModel(): MessagesProduct {
        return product
    }

    fun getBranchModel(): MessagesBranch {
        return branch
    }

    fun getAnswerStatus(): AnswerStatusId {
        return try {
            val enumValues = AnswerStatusId.entries.toTypedArray()
            // Maps by declaration order, so an id of 2 gives the third declared entry, while a
            // negative id or one at or above the entry count falls back to None.
            if (answerStatusId in 0 until enumValues.size) {
                enumValues[answerStatusId]
            } else {
                AnswerStatusId.None
            }
        } catch (ex: Exception) {
            AnswerStatusId.None
        }
    }

    fun getStatusIdValue(): Int {
        return answerStatusId
    }

    fun getLastMessageText(): String {
        return lastMessageDate
    }

    fun getChatUrl(): String {
        return chatPageUrl
    }

    fun getOrderDetailUrlText(): String {
        return orderDetailUrl
    }

    fun isReadFlag(): Boolean {
        return isRead
    }
}
