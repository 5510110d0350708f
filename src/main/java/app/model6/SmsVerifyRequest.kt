/*
 * Moshi turns this into a JSON object with code and phoneNumber keys for checking an SMS code.
 */
package app.model6

import com.squareup.moshi.Json

data class SmsVerifyRequest(
    @Json(name = "code")
    val code: String,
    @Json(name = "phoneNumber")
    val phoneNumber: String
) {
    override fun toString(): String =
        "WalletSmsVerifyRequest(code=$code, phoneNumber=$phoneNumber)"
}
