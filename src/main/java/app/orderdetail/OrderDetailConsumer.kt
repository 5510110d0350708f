/*
 * Routes the results of asynchronous calls into an OrderDetailViewModel. The type fixed at
 * construction decides how the untyped value is cast and which view model state it updates. Types
 * 0 and 2 both hand an order to handleOrder, 1 publishes a contract's faq, 3 sets the refresh flag
 * and publishes a success message, 4 publishes a refund link, and any other type treats the value
 * as an issue-creation response. A value of the wrong class for its type makes the cast throw.
 */
package app.orderdetail

import app.model6.CreateLorroVoIssueResponse
import app.model6.CustomerOrders
import app.model6.RefundLinkModel
import app.order2.HideOrderResponse
import app.refund.IssueDialogData
import app.ui3.setOrPostValue
import com.rallemex.data.models.CsContractModel
import io.reactivex.functions.Consumer

class OrderDetailConsumer(
    private val viewModel: OrderDetailViewModel,
    private val type: Int
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (type) {
            0 -> {
                val orders = value as CustomerOrders
                viewModel.handleOrder(orders)
            }
            1 -> {
                val model = value as CsContractModel
                viewModel.faqLiveData.value = model.faq
            }
            2 -> {
                val orders = value as CustomerOrders
                viewModel.handleOrder(orders)
            }
            3 -> {
                val response = value as HideOrderResponse
                viewModel.refreshRequested = true
                viewModel.videoCardLiveData.value = response.successMessage
            }
            4 -> {
                val refundLink = value as RefundLinkModel
                viewModel.easyRefundLiveData.value = refundLink
            }
            else -> {
                val response = value as CreateLorroVoIssueResponse
                // The analytics event is sent for every such response before success is checked.
                viewModel.analyticsManager.trackEvent(
                    "siparishatirlatma",
                    "gecikmeyibildir",
                    "click"
                )
                // Success opens the result dialog and failure publishes the message as a reminder
                // issue; in both cases a null message becomes an empty string.
                if (response.success) {
                    viewModel.refundResultLiveData.setOrPostValue(IssueDialogData(response.message ?: ""))
                } else {
                    viewModel.reminderIssueLiveData.setOrPostValue(response.message ?: "")
                }
            }
        }
    }
}
