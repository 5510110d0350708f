package com.rallemex.rallemex.ui.checkout.cardMessage

/** A group row of the card messages list; isFrom is the signature, the nickname until the user edits it; the product and receiver the message goes with. */
data class CardMessageGroupModel(
    var cardMessageGroupName: String?,
    val addMessageToGroup: Boolean?,
    val isDefaultTextEdit: Boolean,
    val nickname: String?,
    var isFrom: String? = nickname,
    val productName: String? = null,
    val receiverName: String? = null,
)
