package cardmessage

/** A ready card message: the text and the signature it fills in. */
data class CardMessageTemplate(val message: String, val signature: String)
