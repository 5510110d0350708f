/*
 * Two function-object mappers turn loaded data into payment screen states. One combines general
 * settings with the cart into an OtherState that carries the company's two phone numbers. The
 * other combines a bank list with the cart into a Transfer. Both copy the injected payment item
 * and rebuild its description from description2 and the cart's first order product id.
 */
package app.checkout.payment

import com.rallemex.rallemex.network.model.GeneralSettingsModel
import app.model6.ShoppingCartViewModel
import app.token.OtherState
import app.token.Transfer
import app.ui3.unwrapOrNull
import com.rallemex.rallemex.network.model.PaymentTypeItem
import com.rallemex.rallemex.ui.checkout.payment.PaymentViewModel
import java.util.Optional

class PaymentSummaryMapper(
    private val paymentItem: PaymentTypeItem,
) : (GeneralSettingsModel, Optional<ShoppingCartViewModel>) -> OtherState {
    override fun invoke(
        generalSettings: GeneralSettingsModel,
        optCart: Optional<ShoppingCartViewModel>,
    ): OtherState {
        val defaultPaymentItem = PaymentViewModel.defaultPaymentItem

        return OtherState(
            paymentItem
                .copy(description = paymentItem.description2?.let {
                    PaymentViewModel.combineName(
                        it, optCart.unwrapOrNull()?.shoppingCart?.firstOrderProductId?.toString() ?: ""
                    )
                }),
            generalSettings.companyInformationValue.primaryPhone,
            generalSettings.companyInformationValue.secondPhone
        )
    }
}

class TransferStateMapper(
    private val paymentItem: PaymentTypeItem,
) : (List<Any?>, Optional<ShoppingCartViewModel>) -> Transfer {
    override fun invoke(
        banks: List<Any?>,
        optCart: Optional<ShoppingCartViewModel>,
    ): Transfer {
        val defaultPaymentItem = PaymentViewModel.defaultPaymentItem
        // Computed once so that the description and the Transfer's product id field use the same
        // value.
        val productId = optCart.unwrapOrNull()?.shoppingCart?.firstOrderProductId?.toString() ?: ""

        return Transfer(
            banks,
            paymentItem
                .copy(description = paymentItem.description2?.let {
                    PaymentViewModel.combineName(it, productId)
                }),
            productId
        )
    }
}
