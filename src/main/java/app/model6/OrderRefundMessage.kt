/*
 * Carries the response for a refund request on an order, decoded by Moshi. It holds a partial
 * number, the default cargo company for the return, a delivery date, a main message and an info
 * message. It also holds optional product, order, warning and success models. Only the four nested
 * models are nullable, so screens must check them before use, while the strings are read directly
 * through plain getters.
 */
package app.model6

import app.order2.WarningMessageModel
import com.squareup.moshi.Json

data class OrderRefundMessage(
        @Json(name = "partialNumber")
        private val partialNumber: String,
        @Json(name = "defaultRefundCargoCompany")
        private val defaultRefundCargoCompany: String,
        @Json(name = "deliveryDate")
        private val deliveryDate: String,
        @Json(name = "message") private
        val message: String,
        @Json(name = "infoMessage") private
        val infoMessage: String,
        @Json(name = "product")
        private val product: OrderRefundProduct?,
        @Json(name = "order")
        private val order: OrderRefundOrder?,
        @Json(name = "warningMessageModel")
        private val warningMessageModel: WarningMessageModel?,
        @Json(name = "successMessageModel")
        private val successMessageModel: MessageModel?
) {
    fun getPartialNumberValue(): String {
        return partialNumber
    }

    fun getRefundCargoCompany(): String {
        return defaultRefundCargoCompany
    }

    /**
     * Returns the deliveryDate string unchanged, since no date or time parsing happens here.
     */
    fun getDeliveryTime(): String {
        return deliveryDate
    }

    fun getInfoText(): String {
        return infoMessage
    }

    fun getMessageText(): String {
        return message
    }

    fun getSuccessModel(): MessageModel? {
        return successMessageModel
    }

    fun getWarningModel(): WarningMessageModel? {
        return warningMessageModel
    }

    fun getOrderInfo(): OrderRefundOrder? {
        return order
    }

    fun getProductInfo(): OrderRefundProduct? {
        return product
    }
}
