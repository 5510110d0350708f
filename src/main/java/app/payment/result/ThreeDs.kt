/*
 * Payment result holding order token, price, title, content, redirect type and an optional
 * external payment identifier.
 */
package app.payment.result

import kotlinx.parcelize.Parcelize

@Parcelize
data class ThreeDs(
        val orderToken: String,
        val paymentTypeId: Int,
        val price: Double,
        val title: String,
        val content: String,
        val redirectType: Int,
        val externalPaymentIdentifier: String?
) : PaymentResult()
