/*
 * Result of SMS payment verification parsed by Moshi; threeDsHtml and orderToken may be null.
 */
package app.model6

import com.squareup.moshi.Json

import kotlin.jvm.Transient

data class PaySmsVerifyResponse(
    @Json(name = "isSuccess")
    val isSuccess: Boolean,
    @Json(name = "threeDsHtml")
    val threeDsHtml: String?,
    @Json(name = "orderToken")
    val orderToken: String?,

    @Transient
    var payRequestModel: PayRequestModel? = null
) {
    override fun toString(): String =
        "WalletPaySmsVerifyResponse(isSuccess=$isSuccess, threeDsHtml=$threeDsHtml, " +
            "orderToken=$orderToken, payRequestModel=$payRequestModel)"
}
