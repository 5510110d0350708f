package app.token

import com.rallemex.rallemex.network.model.PaymentTypeItem
import com.rallemex.rallemex.ui.checkout.payment.PaymentViewModel

/**
 * When no method is passed, PaymentViewModel.creditCardMethod is used; paymentTypes may be null.
 */
data class CreditCard(
    val paymentTypes: List<*>?,
    val creditCards: List<*>,
    val discountError: String,
    val contactPermissionVisible: Boolean,
    val hasSubscription: Boolean,
    val method: PaymentTypeItem = PaymentViewModel.creditCardMethod
) : Token()

/** The saved-card payment state under the name its mappers and click handlers use. */
typealias CreditCardState = CreditCard
