/*
 * Snapshot of loaded messages, empty-state texts and a success flag.
 */
package ordermessages

import app.model6.OrderMessage

data class ViewState(
    val messages: List<OrderMessage>,
    val noDataMessage: String?,
    val noDataBtnText: String?,
    val isSuccess: Boolean,
)
