/*
 * Handles invoice-screen clicks. Kind 0 copies the inputs into the request and opens the edit
 * screen with that request, and any other kind runs the phone validator.
 */
package app.invoice

import android.view.View
import navigation.NavigationHelper
import app.navigation.directions.ActionGlobalInvoiceEditFragment2
import com.rallemex.rallemex.ui.checkout.invoice.InvoiceFragment

class InvoiceClickListener(val fragment: InvoiceFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Copying first keeps the edit screen from getting stale field values.
                fragment.applyInputsToRequest()
                NavigationHelper.getCurrentEntry(fragment)
                    .navigate(ActionGlobalInvoiceEditFragment2(fragment.viewModel.invoiceInfoRequest,
                        false))
            }
            else -> fragment.phoneValidator.value.validate()
        }
    }
}
