/*
 * Acts as a no-argument callback bound to one card message sheet, and the integer mode picks its
 * work. Mode 0 returns the sheet fragment's argument bundle and throws if none was set. Any other
 * mode reads the typed message, the name and the QR key from the sheet's binding, sends them along
 * a path chosen by the sheet's parameter type, and returns Unit.
 */
package app.callbacks3

import androidx.fragment.app.Fragment
import app.ui.sheet.SheetResultHandler
import com.rallemex.rallemex.network.usecases.checkout.CardMessagePostUseCase
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageSheet
import app.helper.AppHelpers
import postcallback.PostResultCallback

/**
 * Mode 0 supplies the sheet's arguments, mode 1 sends the entered card message.
 */
class CardMessageSheetInitializer(private val sheet: CardMessageSheet, private val mode: Int) :
    Function0<Any> {

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val fragment: Fragment = sheet
                return fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }

            else -> {
                // The branch follows the runtime type of the parameter. Group posts through the
                // view model's post use case, Thanks sends the order's card info, and OrderUpdate
                // hands off to AppHelpers.handleResult with a SheetResultHandler.
                val param = sheet.viewModelParams().param
                sheet.binding.run {
                    val toText = messageEditText.text.toString()
                    val fromText = nameEditText.text.toString()
                    val key = qrCode.key
                    when (param) {
                        is Group -> {
                            val viewModel = sheet.viewModel
                            val identifier = param.card.identifier
                            // The returned disposable goes to trackDisposable, so the view model
                            // keeps it together with its other subscriptions.
                            viewModel.trackDisposable(
                                viewModel.cardMessagePostUseCase.subscribeTo(
                                    CardMessagePostUseCase.Request(toText, fromText, identifier, key),
                                    PostResultCallback(11, viewModel)
                                )
                            )
                        }

                        is Thanks -> {
                            val viewModel = sheet.viewModel
                            val card = param.card
                            // The arguments map by position onto sendCardMessage: the message
                            // text, the name text, the QR key as productList, true as isHalfOrder,
                            // and then the card's three tokens.
                            viewModel.sendCardMessage(
                                toText,
                                fromText,
                                key,
                                true,
                                card.orderProductToken,
                                card.orderToken,
                                card.customerToken
                            )
                        }

                        is OrderUpdate -> AppHelpers.handleResult(
                            sheet,
                            param.buttonType,
                            param.hasDisputeRequest,
                            SheetResultHandler(sheet, toText, fromText, key, param, 1)
                        )
                    }
                }
                // Unit is returned because this mode matters only for its side effects.
                return Unit
            }
        }
    }
}
