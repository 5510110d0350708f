package app.cardmessage

import app.model6.CardMessage

/**
 * A row of ready-made card messages: a tap (ClickHandler kind 20) toggles the message's selection
 * and rebinds the row with it.
 */
interface CardMessageViewHolder {
    fun bind(message: CardMessage)
}
