/*
 * Holds what a cancel or refund screen shows for one order or order item, offers an all-blank
 * instance, and picks which id and which reason list to use.
 */
package com.seltavel.codex.models

import com.seltavel.codex.models.order.Notification

data class CancellationRefundResponse(
  val picturePath: String,
  val orderId: String?,
  val orderItemId: Int?,
  val name: String,
  val refundContract: String?,
  val refundAndChangeReasonList: List<Reason>?,
  val cancelReasonList: List<Reason>?,
  val imageUploadSettings: ImageUploadSettings?,
  val quantity: Int,
  val hasWallet: Boolean,
  val refundType: Int,
  val amount: Double,
  val currencyCode: String,
  val notification: Notification,
  val cancelActionType: Int?,
  val phone: String,
  val orderLink: String,
  val orderToken: String,
  val smsVerificationRequired: Boolean,
) {
  companion object {
    /**
     * Nullable fields get null, strings get empty, numbers get zero and flags get false, including
     * an empty notification.
     */
    fun createEmpty() = CancellationRefundResponse(
      "",
      null,
      null,
      "",
      null,
      null,
      null,
      null,
      0,
      false,
      0,
      0.0,
      "",
      Notification(
        "",
        "",
        listOf()
      ),
      null,
      "",
      "",
      "",
      false
    )
  }
  fun getOrderItemOrOrderId(): String? {
    // The item id wins when set: orderItemId 42 with orderId "A" gives "42", and both null gives
    // null.
    return orderItemId?.toString() ?: orderId
  }

  // Cancel reasons take precedence; refund/change reasons are the fallback.
  fun getReasonList(): List<Reason>?{
    // An empty cancel list counts as absent, so the refund/change list, which may itself be null,
    // is returned.
    return if(!cancelReasonList.isNullOrEmpty()){
      cancelReasonList
    } else {
      refundAndChangeReasonList
    }
  }
}
