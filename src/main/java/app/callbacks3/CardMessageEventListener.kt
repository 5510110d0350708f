/*
 * Declares the calls the card messages screen makes on its view model. Most calls carry the
 * message group involved, and some also carry a row position or the text being edited.
 */
package app.callbacks3

import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageGroupModel

/** What the card messages screen reports to its view model. */
interface CardMessageEventListener {
    fun onMessageCardClick(item: CardMessageGroupModel?, position: Int)
    fun onOpenEditSheet(sectionType: Int, messageGroup: CardMessageGroupModel, editText: String?, isFromLocalListEmpty: Boolean)
    fun onReadyUseMessageListener(item: String?, position: Int, messageGroup: CardMessageGroupModel?)
    fun onSignatureStarted()
    fun onCheckMessage(messages: List<CardMessageGroupModel?>)
}
