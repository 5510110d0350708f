/*
 * Holds the order-line details of a refund decoded by Moshi: the order item id as a Long, the
 * reason, the amount as a Double, the quantity, a link and a token. Each is read through its own
 * getter with no conversion.
 */
package app.model6

import com.squareup.moshi.Json

data class OrderRefundOrder(
        @Json(name = "orderItemId") private
        val orderItemId: Long,
        @Json(name = "reason") private
        val reason: String,
        @Json(name = "amount") private
        val amount: Double,
        @Json(name = "quantity") private
        val quantity: Int,
        @Json(name = "link") private
        val link: String,
        @Json(name = "token") private
        val token: String
) {
    fun getOrderItemIdValue(): Long {
        return orderItemId
    }

    fun getReasonText(): String {
        return reason
    }

    fun getAmountValue(): Double {
        return amount
    }

    fun getQuantityValue(): Int {
        return quantity
    }

    fun getLinkUrl(): String {
        return link
    }

    fun getTokenValue(): String {
        return token
    }
}
