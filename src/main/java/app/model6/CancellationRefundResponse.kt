/*
 * Holds the payload for a cancellation or refund flow, read by Moshi from JSON keys of the same
 * names, plus small helpers over it. getOrderIdentifier picks which id identifies the order,
 * getReasonList picks which reason list to show, and createEmpty builds a blank instance without
 * any JSON.
 */
package app.model6

import com.rallemex.rallemex.network.model.order.Notification
import com.squareup.moshi.Json

data class CancellationRefundResponse(
    @Json(name = "picturePath") val picturePath: String,
    @Json(name = "orderId") val orderId: String?,
    @Json(name = "orderItemId") val orderItemId: Int?,
    @Json(name = "name") val name: String,
    @Json(name = "refundContract") val refundContract: String?,
    @Json(name = "refundAndChangeReasonList") val refundAndChangeReasonList: List<Reason>?,
    @Json(name = "cancelReasonList") val cancelReasonList: List<Reason>?,
    @Json(name = "imageUploadSettings") val imageUploadSettings: ImageUploadSettings?,
    @Json(name = "quantity") val quantity: Int,
    @Json(name = "hasWallet") val hasWallet: Boolean,
    @Json(name = "refundType") val refundType: Int,
    @Json(name = "amount") val amount: Double,
    @Json(name = "currencyCode") val currencyCode: String,
    @Json(name = "notification") val notification: Notification,
    @Json(name = "cancelActionType") val cancelActionType: Int?,
    @Json(name = "phone") val phone: String,
    @Json(name = "orderLink") val orderLink: String,
    @Json(name = "orderToken") val orderToken: String,
    @Json(name = "smsVerificationRequired") val smsVerificationRequired: Boolean
) {
    // orderItemId varsa onu, yoksa orderId'yi döndürür
    fun getOrderIdentifier(): String? {
        // Example: orderItemId 42 with orderId "A1" gives "42"; orderItemId null gives "A1"; both
        // null gives null.
        return orderItemId?.toString() ?: orderId
    }

    fun getReasonList(): List<Reason>? {
        // A non-empty cancel list always wins; if it is null or empty, the refund-and-change list
        // is returned as is, so the result can still be null or empty.
        return if (cancelReasonList.isNullOrEmpty()) {
            refundAndChangeReasonList
        } else {
            cancelReasonList
        }
    }

    // Boş bir nesne döndürür
    companion object {
        fun createEmpty(): CancellationRefundResponse {
            // The constructor has no defaults, so every non-nullable field gets an explicit blank
            // value: empty strings, zero numbers, false flags.
            return CancellationRefundResponse(
                picturePath = "",
                orderId = null,
                orderItemId = null,
                name = "",
                refundContract = null,
                refundAndChangeReasonList = null,
                cancelReasonList = null,
                imageUploadSettings = null,
                quantity = 0,
                hasWallet = false,
                refundType = 0,
                amount = 0.0,
                currencyCode = "",
                notification = Notification("", "", emptyList()),  // Boş Notification modeli
                cancelActionType = null,
                phone = "",
                orderLink = "",
                orderToken = "",
                smsVerificationRequired = false
            )
        }
    }
}
