/*
 * A single function object handles one card-save sheet event, chosen by the action code fixed at
 * construction; p1 is cast to the type that event delivers, so a mismatched argument throws
 * ClassCastException. Action 0 starts a card registration check for an order token, 1 runs the
 * sheet's click action, 2 clears the card number field's error, and any other code pushes the
 * typed number to the view model and updates the card-type icon.
 */
package app.cardsave

import android.view.View
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentRequest
import com.rallemex.rallemex.network.usecases.storedcards.CheckRegisterCardGetUseCase
import com.rallemex.rallemex.ui.cards.save.CardSaveSheet
import com.rallemex.corev2.util.getCardTypeIcon

class CardSaveHandler(
    val sheet: CardSaveSheet,
    val action: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val orderTokenResponse = p1 as CheckPaymentRequest
                val viewModel = sheet.viewModel
                // The disposable-style handle returned by executeWith is handed to
                // registerCardMessage, and the result arrives through CardSaveViewModelCallback
                // with code 0; a null externalId is sent as an empty string.
                viewModel.registerCardMessage(
                    viewModel.checkRegisterCardGetUseCase.executeWith(
                        CheckRegisterCardGetUseCase.Params(
                            orderTokenResponse.orderToken,
                            orderTokenResponse.externalId.orEmpty()
                        ),
                        CardSaveViewModelCallback(viewModel, 0)
                    )
                )
            }

            1 -> {
                val it = p1 as View
                sheet.clickAction.perform()
            }

            2 -> {
                val cardNo = p1 as String
                // Clearing the text and disabling the error state removes both the message and the
                // space reserved for it.
                sheet.binding.cardNoInput.error = ""
                sheet.binding.cardNoInput.isErrorEnabled = false
            }

            else -> {
                val cardNumber = p1 as String
                // The number is emitted on each change, and the end icon is taken from
                // getCardTypeIcon of the same number.
                sheet.viewModel.requestSubject.accept(cardNumber)
                sheet.binding.cardNoInput.setEndIconDrawable(
                    sheet.requireContext().getDrawable(getCardTypeIcon(cardNumber))
                )
            }
        }
    }
}
