/*
 * Builds the credit card state from saved cards, card methods, a discount warning and the cart;
 * the constructor flag, through BoolUtils.ifElse, chooses between an empty list and the methods,
 * and is also passed on itself.
 */
package app.checkout.payment

import app.model6.ShoppingCartViewModel
import app.token.CreditCardState
import app.ui3.BoolUtils
import app.ui3.unwrapOrNull
import com.rallemex.rallemex.ui.checkout.payment.PaymentViewModel
import java.util.Optional

class SavedCardsMapper(
    private val showSavedCardsWithInfoBox: Boolean,
) :
    (List<SavedCard?>, List<SavedCard>, String, Optional<ShoppingCartViewModel>) -> CreditCardState? {
    override fun invoke(
        savedCards: List<SavedCard?>,
        methods: List<SavedCard>,
        discountWarn: String,
        optCart: Optional<ShoppingCartViewModel>,
    ): CreditCardState {
        val defaultPaymentItem = PaymentViewModel.defaultPaymentItem

        return CreditCardState(
            BoolUtils.ifElse(showSavedCardsWithInfoBox, listOf(), methods), savedCards,
            discountWarn, optCart.unwrapOrNull()?.shoppingCart?.options?.invoicePermissionFlag == true,
            showSavedCardsWithInfoBox
        )
    }
}
