/*
 * Updates views of the payment binding from an observed value. One branch sets the security info
 * text; two others set the visibility and checked-change listener of a permission checkbox.
 */
package app.checkout.payment

import android.view.View
import app.binding.PaymentBinding
import productdetail.ui.ProductDetailCombiner2

/** Applies payment screen values to [binding]; [_localId] selects which view is updated. */
class PaymentBinder(private val binding: PaymentBinding, private val _localId: Int) :
    Function1<Any?, Unit> {
    override operator fun invoke(`p`: Any?) {
        when (_localId) {
            0 -> {
                val `s` = `p` as String?
                binding.paymentSecurityInfoText.setText(`s`)
                // A null or empty s hides the view after the text has already been set.
                binding.paymentSecurityInfoText.visibility = if (!`s`.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            // The same Boolean drives both visibility and the listener, so a hidden checkbox keeps
            // no listener.
            1 -> {
                val `it` = `p` as Boolean
                binding.personalInfoPerm.visibility = if (`it`) View.VISIBLE else View.GONE
                if (`it`) {
                    binding.personalInfoPerm.setOnCheckedChangeListener(
                        ProductDetailCombiner2(6)
                    )
                } else {
                    // Clearing the listener stops a hidden checkbox from reporting changes.
                    binding.personalInfoPerm.setOnCheckedChangeListener(null)
                }
            }

            else -> {
                val `it` = `p` as Boolean
                // This mirrors branch 1 for invoicePerm, with selector 7 instead of 6.
                binding.invoicePerm.setVisibility(if (`it`) View.VISIBLE else View.GONE)
                if (`it`) {
                    binding.invoicePerm.setOnCheckedChangeListener(
                        ProductDetailCombiner2(7)
                    )
                } else {
                    binding.invoicePerm.setOnCheckedChangeListener(null)
                }
            }
        }
    }

}
