/*
 * Serves as a one-argument callback for the card message sheet, and the public constructor used
 * fixes its mode: sheet first gives mode 0, binding first gives mode 1. Mode 0 takes a clicked
 * View and navigates to the ready-made messages sheet, passing the current name text. Mode 1 takes
 * a ReadyCardMessage and writes its type and message into the sheet's fields.
 */
package app.callbacks3

import android.view.View
import databinding.SheetCardMessageBinding
import app.navigation.directions.ActionGlobalReadyUseCardMessagesSheet
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageSheet
import dialog.showConfirmDialog
import navigation.NavigationHelper
import readymessage.ReadyCardMessage

/**
 * Mode 0 opens the ready-made card messages sheet on a click,
 * mode 1 applies a selected ready-made message to the sheet.
 */
class CardMessageSheetObserver private constructor(
    private val mode: Int,
    private val sheet: CardMessageSheet,
    private val binding: SheetCardMessageBinding
) : Function1<Any?, Unit> {

    constructor(sheet: CardMessageSheet, binding: SheetCardMessageBinding) : this(0, sheet, binding)

    constructor(binding: SheetCardMessageBinding, sheet: CardMessageSheet) : this(1, sheet, binding)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                value as View
                val name = binding.name.text.toString()
                NavigationHelper.getCurrentEntry(sheet).navigate(ActionGlobalReadyUseCardMessagesSheet(name))
            }

            else -> {
                val model = value as ReadyCardMessage
                val message = model.message
                val existingMessage = binding.message.text.toString()
                // A confirm dialog appears only when the field already holds different, user-typed
                // text, as flagged by hasMessageText. Otherwise the ready-made message overwrites
                // the field and the typed flag is cleared.
                if (existingMessage.isNotEmpty() && existingMessage != message && sheet.hasMessageText) {
                    sheet.showConfirmDialog(negativeAction = CallbackLambda(0, sheet, model))
                } else {
                    sheet.binding.name.setText(model.type)
                    sheet.binding.message.setText(message)
                    sheet.hasMessageText = false
                }
            }
        }
    }
}
