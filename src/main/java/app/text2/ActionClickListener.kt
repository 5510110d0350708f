package app.text2

import android.view.View
import app.navigation.directions.ActionGlobalInvoiceEditFragment2
import com.rallemex.rallemex.network.model.InvoiceInfoRequest
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment
import navigation.NavigationHelper

/**
 * Click on the payment screen's invoice area ([kind] 3): opens the invoice form with the invoice
 * details in use, as reached from the payment.
 */
class ActionClickListener(
    private val kind: Int,
    private val fragment: PaymentFragment,
    private val invoice: InvoiceInfoRequest
) : View.OnClickListener {
    override fun onClick(view: View) {
        NavigationHelper.getCurrentEntry(fragment).navigate(ActionGlobalInvoiceEditFragment2(invoice, true))
    }
}
