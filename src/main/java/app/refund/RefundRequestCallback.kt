package app.refund

import app.model6.CancellationRefundResponse
import com.rallemex.rallemex.network.model.VerifyType
import io.reactivex.functions.Consumer

/**
 * Takes the cancellation or refund details that CancellationRefundViewModel.requestRefund loads
 * (kind 0, the one kind it passes): when SMS verification is required, that event is sent;
 * otherwise the order's values are kept in viewModelState for the later steps.
 */
class RefundRequestCallback(
    private val viewModel: CancellationRefundViewModel,
    private val kind: Int,
) : Consumer<CancellationRefundResponse> {

    override fun accept(result: CancellationRefundResponse) {
        if (result.smsVerificationRequired) {
            viewModel.events.value = SmsVerificationRequired(
                result.phone,
                viewModel.getArgs().p2,
                if (viewModel.getArgs().page is ConfirmStep) VerifyType.Refund else VerifyType.Cancel
            )
            return
        }
        viewModel.viewModelState = ViewModelState(
            result.refundContract ?: "",
            result.refundType,
            result.orderLink,
            result.orderToken,
            result.orderId?.toIntOrNull(),
            result.amount,
            result.currencyCode
        )
    }
}
