/*
 * Carries the server's answer about SMS verification for a payment: whether a code is needed, its
 * length, expiry and target phone. It is a Parcelable so it can travel between Android components,
 * and Moshi rejects the JSON if any field is missing.
 */
package app.model6

import android.os.Parcelable

import com.squareup.moshi.Json

@kotlinx.parcelize.Parcelize
data class PayResponse2(
    @Json(name = "smsVerificationRequired")
    val smsVerificationRequired: Boolean,
    @Json(name = "smsCodeLength")
    val smsCodeLength: Int,
    @Json(name = "smsCodeExpireTime")
    val smsCodeExpireTime: Int,
    @Json(name = "phoneNumber")
    val phoneNumber: String,
    @Json(name = "message")
    val message: String
) : Parcelable {
    /**
     * Output is labelled WalletPayResponse, not PayResponse2, so logs show that prefix.
     */
    override fun toString(): String =
        "WalletPayResponse(smsVerificationRequired=$smsVerificationRequired, " +
            "smsCodeLength=$smsCodeLength, smsCodeExpireTime=$smsCodeExpireTime, " +
            "phoneNumber=$phoneNumber, message=$message)"
}
