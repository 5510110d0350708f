package com.rallemex.rallemex.ui.checkout.cardMessage

/** One card message as the card messages screen reads it: its text, whether it joins its group, and the sender name. */
data class CardMessage(val value: String?, val addMessageToGroup: Boolean?, val nickname: String?)
