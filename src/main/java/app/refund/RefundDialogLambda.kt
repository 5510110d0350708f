/*
 * Configures dialogs or builds a contract sheet action, choosing the behavior by kind. Kind 0
 * fills a ConfirmDialogBuilder for deleting a complaint image on the cancellation refund screen.
 * Kind 1 fills a material alert dialog about extra products on the order update screen. Any other
 * kind turns a payment requirement into a ContractSheetAction. The target and contractCode come
 * from one of two constructors and are reused on every invoke.
 */
package app.refund

import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.checkout.ContractType
import com.rallemex.rallemex.order.CancellationRefundFragment
import com.rallemex.rallemex.order.update.OrderUpdateFragment
import com.rallemex.rallemex.ui.checkout.payment.PaymentViewModel
import com.rallemex.rallemex.ui.contract.ContractArg
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import app.text2.ConfirmDialogBuilder
import app.valletix.flow.ComplaintDismissListener
import app.navigation.directions.ContractSheetAction
import app.dispatch2.ActionDispatcher
import app.token.InstallmentUIState
import app.model6.InstallmentItem
import order.update.OrderUpdateDialogListener
import app.checkout.payment.PaymentRequirement
import app.ui.sheet.BaseScreenFragment

class RefundDialogLambda : (Any?) -> Any {
    /**
     * Values 0 and 1 select the dialog setups. The PaymentViewModel constructor always sets 2, and
     * any other value also reaches the contract branch.
     */
    val kind: Int
    val contractCode: Int
    /**
     * invoke casts this to the type its kind expects, so a mismatch throws ClassCastException.
     */
    val target: Any

    constructor(contractCode: Int, viewModel: PaymentViewModel) {
        this.kind = 2
        this.contractCode = contractCode
        this.target = viewModel
    }

    /**
     * This constructor is used with kinds 0 and 1, where the target is the screen fragment.
     */
    constructor(fragment: BaseScreenFragment, contractCode: Int, kind: Int) {
        this.kind = kind
        this.target = fragment
        this.contractCode = contractCode
    }

    override fun invoke(arg: Any?): Any {
        when (this.kind) {
            // Kinds 0 and 1 change the builder passed as arg and return Unit; only the last branch
            // returns a meaningful value.
            0 -> {
                val fragment = target as CancellationRefundFragment
                val dialog = arg as ConfirmDialogBuilder
                dialog.cancelable = true
                dialog.title = fragment.getString(R.string.image_complaint_delete_dialog_title)
                dialog.setIconRes(R.drawable.vc_delete_red)
                dialog.message = fragment.getString(R.string.image_complaint_delete_dialog_message)
                dialog.setNegativeButton(R.string.warning_give_up, null)
                val positiveText = fragment.getString(R.string.image_complaint_delete_dialog_positive)
                // In this branch and the next, contractCode is passed on to the button handler
                // rather than mapped to a contract type.
                val positiveAction = ActionDispatcher(fragment, this.contractCode, 3)
                dialog.setPositiveAction(positiveText, positiveAction)
                dialog.buttonTint = fragment.requireContext().getColor(R.color.cs_red)
                dialog.onDismissListener = ComplaintDismissListener(1)
                return Unit
            }
            1 -> {
                val fragment = target as OrderUpdateFragment
                val builder = arg as CSMaterialAlertDialogBuilder
                builder.setTitle(R.string.order_update_extra_products_dialog_title)
                builder.setMessage(R.string.order_update_extra_products_dialog_text)
                builder.setPositiveButton(R.string.order_update_extra_products_dialog_positive, OrderUpdateDialogListener(fragment, this.contractCode))
                builder.setNegativeButton(R.string.order_update_extra_products_dialog_negative, null)
                return Unit
            }
            else -> {
                val viewModel = target as PaymentViewModel
                val requirement = arg as PaymentRequirement
                // contractCode 2 maps to distance selling and 3 to subscription; any other value,
                // including 0 or 1, maps to terms and conditions.
                val type = when (this.contractCode) {
                    2 -> ContractType.DISTANCE_SELLING
                    3 -> ContractType.SUBSCRIPTION
                    else -> ContractType.TERM_CONDITION
                }
                // With no installment state or no selected item, creditAmount and installmentCount
                // stay null. For example, with three installment items where only the second is
                // selected, that item's amount and count are used; if several items are selected,
                // the first one wins.
                val installmentState = viewModel.installmentState.value as InstallmentUIState?
                val selected = installmentState?.installments?.filterIsInstance<InstallmentItem>()?.firstOrNull { it.selected }
                val arg = ContractArg(
                    orderToken = requirement.orderToken,
                    creditAmount = selected?.creditAmount,
                    installmentCount = selected?.installmentCount,
                    type = type,
                )
                // The action is returned to the caller, not dispatched here.
                return ContractSheetAction(arg)
            }
        }
    }
}
