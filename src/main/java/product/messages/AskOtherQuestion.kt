package product.messages

import app.model6.ProductMessage

/**
 * Wraps a ProductMessage as a ProductMessagesBase event; equality compares the wrapped message.
 */
data class AskOtherQuestion(val data: ProductMessage) : ProductMessagesBase()
