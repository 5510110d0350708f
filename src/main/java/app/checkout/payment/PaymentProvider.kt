/*
 * Produces values for the payment screen on demand, with each instance fixed to one selector. Some
 * cases build RecyclerView helpers or collect the card-form fields; others wrap further
 * PaymentAction or PaymentProvider instances, or perform a side effect and return Unit.
 */
package app.checkout.payment

import android.view.View
import android.widget.TextView
import navigation.NavigationHelper
import app.provider.StateProvider
import app.provider.ValueProvider
import app.text2.Futures
import app.ui.extensions.createDividerDecoration
import app.ui.extensions.createGridLayoutManager
import app.ui.extensions.createLinearLayoutManager
import app.util.ViewCollector
import com.base.widget.DropDownTextView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment
import com.rallemex.corev2.widget.CSCreditCardEditText
import com.rallemex.corev2.widget.CSTextInputEditText

/** Lazily created values of the payment screen; [_localId] selects which one is produced. */
class PaymentProvider(private val paymentFragment: PaymentFragment, private val _localId: Int) :
    Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (_localId) {
            // This wraps PaymentAction selector 4, so invoking it pushes the current time into the
            // view model's timeSubject.
            0 -> ValueProvider(PaymentAction(paymentFragment, 4))
            1 -> paymentFragment.createLinearLayoutManager()
            2 -> paymentFragment.createDividerDecoration(
                drawableRes = R.drawable.divider_porcelain,
                spacingRes = R.dimen.grid_2
            )
            // StateProvider wraps case 7 of this provider, which hides the instant-transfer error.
            3 -> (StateProvider(PaymentProvider(paymentFragment, 7)))
            4 -> paymentFragment.createGridLayoutManager(spanCount = 3)
            5 -> PaymentSpacingDecoration(paymentFragment)
            // The fields are collected in a fixed order: card number, expiry month, expiry year,
            // card holder.
            6 -> (ViewCollector.collect(
                arrayOf<TextView>(
                    (paymentFragment.binding.cardForm.cardNumber as CSCreditCardEditText),
                    (paymentFragment.binding.cardForm.expiryMonth as DropDownTextView),
                    (paymentFragment.binding.cardForm.expiryYear as DropDownTextView),
                    (paymentFragment.binding.cardForm.cardHolder as CSTextInputEditText)
                )
            ))
            7 -> {
                val `error`: View = paymentFragment.binding.instantTransfer.instantTransferSelectionError
                `error`.visibility = View.GONE
                // Unit is returned because this case only has a side effect.
                Unit
            }
            else -> {
                // Any selector outside 0–7 lands here and navigates to the home destination.
                Futures.navigateTo(
                    NavigationHelper.getCurrentEntry(paymentFragment),
                    R.id.homeFragment,
                    R.id.bottomBarHome,
                    4
                )
                Unit
            }
        }
    }

}
