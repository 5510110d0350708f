package com.rallemex.rallemex.order

import android.content.res.Resources
import app.text2.TextHelper
import com.base.widget.OrderBasicInfoState
import com.rallemex.rallemex.R
import com.rallemex.rallemex.order.CancellationRefundViewModel.FirstState
import com.rallemex.rallemex.order.CancellationRefundViewModel.RefundDetailState
import com.rallemex.rallemex.order.CancellationRefundViewModel.SecondState
import com.rallemex.rallemex.order.CancellationRefundViewModel.SubReasonDropDownItem
import com.seltavel.codex.models.CancellationRefundResponse
import com.seltavel.codex.models.OrderRefundMessage
import com.seltavel.codex.models.order.PostCancelOrderResponse
import com.seltavel.codex.models.order.WarningMessageModel

/**
 * Builds the cancellation/refund screen's states: the reason form (first state) from the loaded
 * order, the outcome (second state) from the cancel or refund reply. The page is set once by the
 * view model before any state is built.
 */
class CancellationRefundStateDecider(private val resources: Resources) {

    private lateinit var page: Page

    fun setPage(page: Page) {
        this.page = page
    }

    fun createFirstState(result: CancellationRefundResponse): FirstState {
        val reasons = result.getReasonList().orEmpty()
        return FirstState(
            basic = OrderBasicInfoState(result.name, result.picturePath, null),
            // The sub reasons of every reason are offered in one list, keyed by their value.
            reasons = reasons.flatMap { it.subReasonList.orEmpty() }
                .map { SubReasonDropDownItem(it.value, it.text, payload = it) },
            reason = reasons.firstOrNull(),
            imageUploadSettings = result.imageUploadSettings,
            notification = result.notification,
            // The contract and the photos belong to a refund only.
            isCheckBoxVisible = page.isRefund && !result.refundContract.isNullOrEmpty(),
            isVisibleImageUpload = page.isRefund && result.imageUploadSettings?.imageUploadIsActive == true,
            dropDownHint = resources.getString(
                if (page.isRefund) R.string.cancellation_refund_refund_reason else R.string.cancellation_refund_cancel_reason
            )
        )
    }

    fun createCancelSecondState(response: PostCancelOrderResponse): SecondState = SecondState(
        basic = response.product?.let { OrderBasicInfoState(it.name, it.imagePath, null) },
        alertSuccess = response.successMessage,
        alertWarning = warningText(response.warningMessageModel)
    )

    fun createRefundSecondState(message: OrderRefundMessage): SecondState = SecondState(
        basic = message.product?.let { OrderBasicInfoState(it.name, it.imagePath, null) },
        alertSuccess = message.successMessageModel?.description.orEmpty(),
        alertWarning = warningText(message.warningMessageModel),
        refundDetail = RefundDetailState(
            message.partialNumber,
            message.defaultRefundCargoCompany,
            message.deliveryDate,
            message.infoMessage
        )
    )

    /** The warning's message with its highlight on a new line; empty without a warning. */
    private fun warningText(warning: WarningMessageModel?): CharSequence =
        warning?.let { TextHelper.htmlToText(it.message + "<br>" + it.highlightText) } ?: ""
}
