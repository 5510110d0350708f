/*
 * Runs one of two actions on the stored value and the call argument, chosen by kind.
 */
package app.invoice

import app.descriptors.DatePickerFlags
import app.descriptors.SelectionOption
import app.descriptors.WarningResult
import app.names.FqName
import com.rallemex.rallemex.ui.checkout.invoice.InvoiceFragment
import com.rallemex.rallemex.ui.checkout.shared.CheckoutFragment
import com.rallemex.shared.managers.model.SegmentCheckoutStep

class WrappedLambda(val kind: Int, val value: Any?) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 ignores the boolean's value. It records the billing checkout step and
                // then proceeds.
                val bool = p  as Boolean
                val checkoutFragment: CheckoutFragment = value as InvoiceFragment
                checkoutFragment.checkoutViewModel.trackCheckoutStep(SegmentCheckoutStep.Billing, null, null)
                checkoutFragment.proceed()
                Unit
            }
            else -> {
                // Other kinds treat the stored value as a module and build a selection option from
                // that module, the name argument and the module's storage manager.
                val module = value as DatePickerFlags
                val fqName = p as FqName
                val storageManager = module.storageManager
                // The default factory builds the view directly
                module.factory as WarningResult
                SelectionOption(module, fqName, storageManager)
            }
        }
    }
}
