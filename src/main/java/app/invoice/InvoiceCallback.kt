/*
 * Dispatches invoice-screen callbacks by kind, and each kind casts its argument to the type it
 * expects. The kinds save the invoice and leave the screen, apply name validation rules, open the
 * contract pages, restore the inputs, and load the customer contract with a result handler that
 * depends on the kind.
 */
package app.invoice

import app.activity.NoOp
import app.model6.GeneralSettingsModel
import navigation.NavigationHelper
import app.navigation.directions.bannerAction
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.ui.checkout.invoice.InvoiceFragment
import unnamed.ValidationRule

class InvoiceCallback(val fragment: InvoiceFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val item = p as NoOp
                // The inputs are copied into the request before saving so the save sees the
                // current field values. Only after that is the screen popped.
                fragment.applyInputsToRequest()
                fragment.viewModel.saveInvoice(false)
                NavigationHelper.getCurrentEntry(fragment).popBackStack()
            }
            1 -> {
                val generalSettingsModel = p as GeneralSettingsModel
                // Each configured validation becomes a rule built from its regex and its message.
                // A null list gives an empty rule set.
                fragment.phoneValidator.value.setErrors(
                    fragment.binding.invoiceEditText,
                    generalSettingsModel.validationsValue.invoiceNameValidationsValue.orEmpty()
                        .map { ValidationRule(it.regexValue, it.messageValue) })
            }
            2 -> {
                // Kinds 2 and 3 differ only in the title string. For both, the argument is the
                // content passed to the banner destination.
                NavigationHelper.getCurrentEntry(fragment).navigate(bannerAction(252,
                    p as String,
                    fragment.getString(R.string.personal_contract), null))
            }
            3 -> {
                NavigationHelper.getCurrentEntry(fragment).navigate(bannerAction(252,
                    p as String,
                    fragment.getString(R.string.contract_privacy), null))
            }
            4 -> {
                val b = p as Boolean
                // Inputs are refilled from the stored request only when the flag is true.
                if (b) fragment.viewModel.populateFromRequest(fragment.viewModel.invoiceInfoRequest)
            }
            5 -> {
                p as Int
                val viewModel = fragment.viewModel
                // The Int argument is cast and otherwise unused. Kind 5 uses handler kind 1, while
                // every other kind uses handler kind 0. The subscription is handed to the view
                // model.
                viewModel.addDisposable(viewModel.customerContractUseCase.execute(
                    CustomerContractUseCase.Request(0), ContractResultHandler(viewModel, 1)))
            }
            else -> {
                p as Int
                val viewModel = fragment.viewModel
                viewModel.addDisposable(viewModel.customerContractUseCase.execute(
                    CustomerContractUseCase.Request(0), ContractResultHandler(viewModel, 0)))
            }
        }
    }
}
