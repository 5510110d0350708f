/*
 * Pairs a product code with its sequence number; both fields are mutable.
 */
package app.model2

data class SeenProduct(
    var productCode: String,
    var sequence: Int
)
