/*
 * Callback for text changes on the card message sheet: type 0 only records that the user typed
 * message text, and any other type restyles the sheet with the new text.
 */
package app.callbacks3

import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageSheet

class CardMessageTextHandler(private val sheet: CardMessageSheet, private val type: Int) :
    Function1<String, Unit> {

    override fun invoke(text: String) {
        if (type == 0) {
            sheet.hasMessageText = true
        } else {
            sheet.applyTextStyle(text)
        }
    }
}
