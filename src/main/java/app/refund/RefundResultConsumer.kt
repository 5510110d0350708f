/*
 * Applies one refund or cancellation result to CancellationRefundViewModel, with kind choosing how
 * the result is read. Kind 0 either posts an SMS verification Frame or stores the status and
 * rebuilds viewModelState. Kind 1 and all other kinds store the status; when no warning message is
 * present, they also log analytics, start a post-sale call and post NoOp. Those kinds read order
 * number, price and currency from whatever viewModelState holds at that moment.
 */
package app.refund

import extensions.intOrZero
import extensions.updateValueWith
import app.model6.CancellationRefundResponse
import app.model6.OrderRefundMessage
import app.order2.PostCancelOrderResponse
import com.rallemex.rallemex.network.model.VerifyType
import com.rallemex.rallemex.network.usecases.order.PostSaleUseCase
import com.rallemex.shared.managers.model.SegmentOrderType
import io.reactivex.functions.Consumer

// kind 0 handles the cancellation/refund result, 1 the cancel order response, any other the refund response
class RefundResultConsumer(
    private val viewModel: CancellationRefundViewModel,
    private val kind: Int,
) : Consumer<Any> {
    /**
     * The cast for the given kind must match the value's type; any other type throws
     * ClassCastException.
     */
    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                val result = it as CancellationRefundResponse
                // When SMS verification is needed, no state changes here; only the Frame is
                // posted.
                if (result.smsVerificationRequired) {
                    viewModel.events.post(
                        SmsVerificationRequired(
                            result.phone,
                            viewModel.args.customerToken,
                            if (viewModel.args.step is ConfirmStep) {
                                VerifyType.Refund
                            } else {
                                VerifyType.Cancel
                            }
                        )
                    )

                } else {
                    viewModel.stateLiveData.updateValueWith {
                        copy(status = result.status)
                    }
                    // A missing refundContract becomes an empty string, and a null orderId stays
                    // null after toInt.
                    viewModel.viewModelState = ViewModelState(
                        result.refundContract ?: "",
                        result.refundType,
                        result.orderLink,
                        result.orderToken,
                        result.orderId?.toInt(),
                        result.totalPrice,
                        result.currencyCode
                    )
                }
            }

            1 -> {
                val result = it as PostCancelOrderResponse
                // The status is updated before the warning check, so it changes even when a
                // warning skips the rest.
                viewModel.stateLiveData.updateValueWith {
                    copy(status = result.status)
                }
                // isNullOrEmpty treats an empty message like a missing one, so a warning message
                // of "" still runs analytics and the post-sale call.
                if (result.warningMessageModel?.message.isNullOrEmpty()) {
                    val analyticModel = result.analyticModel
                    // String templates render null as "null", so a missing analyticModel sends
                    // "null" as the first two arguments.
                    viewModel.analyticsManager.bs(
                        "${analyticModel?.amountOfDaysAfterPurchase}",
                        "${analyticModel?.branchId}",
                        analyticModel?.categoryName ?: "",
                        viewModel.viewModelState.orderNumber.intOrZero(),
                        viewModel.viewModelState.totalPrice,
                        viewModel.viewModelState.currencyCode
                    )
                    // Post-sale status 2 goes with the PRODUCT_CANCELLED handler; the refund
                    // branch uses 3 with PRODUCT_RETURNED.
                    val postSaleParameter = PostSaleUseCase.Request(
                        result.order?.token ?: "",
                        viewModel.args.orderToken,
                        postSaleOrderStatus = 2
                    )
                    viewModel.trackDisposable(
                        viewModel.postSaleUseCase.execute(
                            postSaleParameter,
                            DefaultErrorMessageHandler(SegmentOrderType.PRODUCT_CANCELLED)
                        )
                    )
                    viewModel.events.post(NoOp)
                }
            }

            else -> {
                // This bare cast smart-casts it to OrderRefundMessage for the rest of the branch.
                it as OrderRefundMessage
                viewModel.stateLiveData.updateValueWith {
                    copy(status = it.status)
                }
                if (it.warningModel?.message.isNullOrEmpty()) {
                    viewModel.analyticsManager.dy(
                        viewModel.viewModelState.orderNumber,
                        viewModel.viewModelState.totalPrice,
                        viewModel.viewModelState.currencyCode
                    )
                    val postSaleParameter = PostSaleUseCase.Request(
                        it.orderInfo?.tokenValue ?: "",
                        viewModel.args.orderToken,
                        postSaleOrderStatus = 3
                    )
                    viewModel.trackDisposable(
                        viewModel.postSaleUseCase.execute(
                            postSaleParameter,
                            DefaultErrorMessageHandler(SegmentOrderType.PRODUCT_RETURNED)
                        )
                    )
                    viewModel.events.post(NoOp)
                }
            }
        }
    }
}
