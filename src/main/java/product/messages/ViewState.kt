/*
 * Immutable UI state for the product messages screen; any change means a new instance, for example
 * through copy.
 */
package product.messages

import app.model6.ProductMessage

data class ViewState(
        val messages: List<ProductMessage>,
        val noDataMessage: String,
        val noDataBtnText: String,
        val isSuccess: Boolean,
        val noNewQuestionsAllowedMessage: String
)
