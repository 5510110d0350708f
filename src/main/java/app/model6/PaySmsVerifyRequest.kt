/*
 * Request body that pairs an entered SMS code with a payment identifier and the full pay request,
 * which Moshi nests as an object under payRequest.
 */
package app.model6

import com.squareup.moshi.Json

data class PaySmsVerifyRequest(
    @Json(name = "code")
    val code: String,
    @Json(name = "externalPaymentIdetifier")
    val externalPaymentIdetifier: String,
    @Json(name = "payRequest")
    val payRequest: PayRequestModel
) {
    override fun toString(): String =
        "WalletPaySmsVerifyRequest(code=$code, " +
            "externalPaymentIdetifier=$externalPaymentIdetifier, payRequest=$payRequest)"
}
