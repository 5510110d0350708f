/*
 * Payment result requesting phone verification for an order, customer and phone number.
 */
package app.payment.result

import kotlinx.parcelize.Parcelize

@Parcelize
data class ShowPhoneVerify(
        val orderToken: String,
        val customerToken: String,
        val phoneNumber: String
) : PaymentResult()
