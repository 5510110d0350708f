/*
 * Selection state that shows a card message with its sender.
 */
package thanks

import app.cardmessage.CardMessage

data class OnCardMessage(
    val cardMessage: CardMessage,
    val senderName: String
) : SelectionMapper
