/*
 * Payment result asking for card expiration verification, with a message text.
 */
package app.payment.result

import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditCardExpirationVerify(
        val message: String
) : PaymentResult()
