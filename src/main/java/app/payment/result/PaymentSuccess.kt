/*
 * Successful payment result; toString prints it as Success with order token and payment type id.
 */
package app.payment.result

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentSuccess(
        val orderToken: String,
        val paymentTypeId: Int
) : PaymentResult() {

    override fun toString() = "Success(orderToken=$orderToken, paymentTypeId=$paymentTypeId)"
}
