/*
 * Pushes an observed value into the invoice views by kind. Booleans show or hide one of two
 * permission views, and an input state sets the edit text.
 */
package app.invoice

import android.view.View
import app.binding.FragmentInvoiceBinding
import app.ui.states.InputUIState

class InvoicePermissionBinder(val binding: FragmentInvoiceBinding, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> binding.invoicePerm.visibility = if (p as Boolean) View.VISIBLE else View.GONE
            1 -> binding.invoiceEditText.setText((p as InputUIState).text)
            else -> binding.personalInfoPerm.visibility = if (p as Boolean) View.VISIBLE else View.GONE
        }
    }
}
