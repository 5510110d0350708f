/*
 * Order price totals in one currency: subtotal, discount and total.
 */
package thanks

data class SummaryPrices(
    val currency: String,
    val subTotal: Double,
    val discountTotal: Double,
    val total: Double
)
