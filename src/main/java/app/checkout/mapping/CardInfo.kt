/*
 * Plain value holder for a card's number, expiry month, year and CVV.
 */
package app.checkout.mapping

data class CardInfo(
    val number: String,
    val month: String,
    val year: String,
    val cvv: String
)
