/*
 * Pairs an order token with a customer token, without JSON key annotations.
 */
package app.order2

data class HideOrderRequest(
    val orderToken: String,
    val customerToken: String
)
