/*
 * Holds the result of cancelling an order: the cancelled order and product, optional analytics,
 * wallet refund and warning data, and success text that successMessageModel combines.
 */
package com.seltavel.codex.models.order

import androidx.annotation.Keep
import com.seltavel.codex.models.MessageModel

@Keep
data class PostCancelOrderResponse(
    val analyticModel: AnalyticModel?,
    val order: Order?,
    val product: Product?,
    val successMessage: String,
    val successTitle: String,
    val walletRefundSuccessModel: WalletRefundSuccessModel?,
    val warningMessageModel: WarningMessageModel?
) {
    @Keep
    data class AnalyticModel(
        val amountOfDaysAfterPurchase: Int,
        val branchId: Int,
        val categoryName: String
    )
    @Keep
    data class WalletRefundSuccessModel(
        val description: String,
        val isShow: Boolean,
        val title: String
    )
    @Keep
    data class Order(
        val amount: Double,
        val link: String,
        val orderItemId: Int,
        val quantity: Int,
        val reason: String,
        val token: String,
    )
    @Keep
    data class Product(
        val id: Int,
        val imagePath: String,
        val name: String
    )

    /**
     * Builds a new MessageModel on every read, passing the title before the message; it has no
     * backing field and is left out of equals and copy.
     */
    val successMessageModel: MessageModel
        get() = MessageModel(successTitle, successMessage)
}
