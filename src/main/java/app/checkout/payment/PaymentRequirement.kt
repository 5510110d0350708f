/*
 * Holds in one immutable value what a payment screen is set up with: login and entry flags, the
 * chosen payment type, order id and token, price, product mix, contract-checkbox state, discount
 * error text and loyalty data.
 */
package app.checkout.payment

import app.model6.CheckoutLoyalty
import com.rallemex.rallemex.network.model.PaymentTypeItem
import com.rallemex.rallemex.network.model.order.PriceViewModel

data class PaymentRequirement(
    val isLogin: Boolean,
    val fromCheckout: Boolean,
    val paymentType: PaymentTypeItem?,
    val orderId: Int,
    val orderToken: String?,
    val axIds: List<String>,
    val groupIds: List<String>,
    val defaultPrice: PriceViewModel,
    val hasSubscription: Boolean,
    val hasNormalProduct: Boolean,
    val salesContractCheck: Boolean,
    val showContractCheckBox: Boolean,
    val discountErrorMessage: String,
    val loyalty: CheckoutLoyalty?
)
