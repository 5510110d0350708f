/*
 * Immutable refund details; the order number, total price and currency may be null.
 */
package app.refund

data class ViewModelState(
    val refundContract: String,
    val refundType: Int,
    val previousBackLink: String,
    val orderToken: String,
    val orderNumber: Int?,
    val totalPrice: Double?,
    val currencyCode: String?,
)
