/*
 * An entry in an order chat list, holding branch, product, links, last message date, a mutable
 * read flag and a raw integer status exposed through answerStatus. Equality, hashing and toString
 * are written by hand over all seven constructor fields. Because isRead is a var and is part of
 * both equals and hashCode, changing it changes both results.
 */
package com.seltavel.codex.models

class OrderMessage(
    private val answerStatusId: Int,
    val branch: MessagesBranch,
    val chatPageUrl: String,
    var isRead: Boolean,
    val lastMessageDate: String,
    val orderDetailUrl: String,
    val product: MessagesProduct
) {

    /**
     * Recomputed on each read by treating the raw integer as an ordinal into AnswerStatusId. For
     * example, with four constants, 2 gives the third constant, while -1 or 4 fall outside 0 until
     * 4 and give AnswerStatusId.None. Any exception during the lookup also gives None.
     */
    val answerStatus: AnswerStatusId
        get() = try {
            val asid = AnswerStatusId.values()
            if (answerStatusId in 0 until asid.size)
                asid[answerStatusId]
            else
                AnswerStatusId.None
        } catch (e: Exception) {
            AnswerStatusId.None
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderMessage) return false

        if (product != other.product) return false
        if (branch != other.branch) return false
        if (answerStatusId != other.answerStatusId) return false
        if (lastMessageDate != other.lastMessageDate) return false
        if (chatPageUrl != other.chatPageUrl) return false
        if (orderDetailUrl != other.orderDetailUrl) return false
        if (isRead != other.isRead) return false


        return true
    }

    override fun hashCode(): Int {
        var result = product.hashCode()
        result = 31 * result + branch.hashCode()
        result = 31 * result + answerStatusId.hashCode()
        result = 31 * result + lastMessageDate.hashCode()
        result = 31 * result + chatPageUrl.hashCode()
        result = 31 * result + orderDetailUrl.hashCode()
        result = 31 * result + isRead.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderMessage(" +
                "product=$product, " +
                "branch=$branch, " +
                "answerStatusId=$answerStatusId, " +
                "lastMessageDate=$lastMessageDate, " +
                "chatPageUrl=$chatPageUrl, " +
                "orderDetailUrl=$orderDetailUrl, " +
                "isRead=$isRead" +
                ")"
    }
}
