/*
 * A two-argument callback for the payment screen whose arguments mean different things per kind.
 * With kind 0 they are month and year strings. It pays with the saved card marked selected, the
 * chosen installment key (null if none) and those expiry values. With any other kind, the first
 * argument is an index into the state's paymentTypes. It then navigates to a new payment screen
 * for that type, carrying the current order token, customer token, order id and loyalty flag from
 * the view model.
 */
package payment

import navigation.NavigationHelper
import app.navigation.directions.ActionGlobalPaymentFragment
import app.token.CreditCardState
import app.ui3.BoolUtils
import com.rallemex.rallemex.network.model.PaymentTypeItem
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment

class PaymentDetailAction(
        private val fragment: PaymentFragment,
        private val model: CreditCardState,
        private val kind: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(firstArg: Any?, secondArg: Any?) {
        when (kind) {
            0 -> {
                with(fragment) {
                    val month = firstArg as String
                    val year = secondArg as String
                    viewModel.run {
                        model.run {
                            // first throws NoSuchElementException when no card is selected, and
                            // the cast throws if the element is not a SavedCreditCard.
                            payWithSavedCard(
                                    method, creditCards.first { (it as SavedCreditCard).selected } as SavedCreditCard,
                                    installmentsAdapter.selectedInstallment()?.key,
                                    month, year
                            )
                        }
                    }
                }
            }
            else -> {
                with(fragment) {
                    // Although named popUpTo, this value is only used as the index into
                    // paymentTypes.
                    val popUpTo = firstArg as Int
                    // The second argument is cast but never used; the cast still throws if it is
                    // not a String.
                    secondArg as String
                    val navController = NavigationHelper.getCurrentEntry(this)
                    // Throws if paymentTypes is null, or if the index is outside the list.
                    val paymentType = model.paymentTypes!![popUpTo] as PaymentTypeItem
                    val orderId = viewModel.args.orderId
                    val customerToken = viewModel.args.customerToken
                    val orderToken = viewModel.args.orderToken
                    // A missing requirement, missing loyalty entry or null checked state all end
                    // up as false here.
                    val useLoyalty = BoolUtils.orFalse(viewModel._currentRequirement.value?.loyalty?.isChecked)
                    navController.navigate(ActionGlobalPaymentFragment(
                            orderToken, customerToken, orderId, false, paymentType, useLoyalty
                    ))
                }
            }
        }
    }

}
