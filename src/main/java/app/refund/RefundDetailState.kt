/*
 * Plain string values describing a refund's details for SecondState.
 */
package app.refund

data class RefundDetailState(
    val partialNumber: String,
    val defaultRefundCargoCompany: String,
    val deliveryDate: String,
    val warning: String
)
