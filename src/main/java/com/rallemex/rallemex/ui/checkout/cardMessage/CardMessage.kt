package com.rallemex.rallemex.ui.checkout.cardMessage

/** One card message as the card messages screen reads it: its text, whether it joins its group, the sender name, and its product and receiver. */
data class CardMessage(val value: String?, val addMessageToGroup: Boolean?, val nickname: String?, val productName: String? = null, val receiverName: String? = null)
