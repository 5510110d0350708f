package product.messages

import app.model6.ProductMessage

/**
 * ProductMessagesBase event carrying one ProductMessage, compared by that message.
 */
data class OnProductDetail(val data: ProductMessage) : ProductMessagesBase()
