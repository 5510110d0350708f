package app.model6

import com.squareup.moshi.Json

/**
 * successMessage and showPhoneVerify fall back to null and false when absent.
 */
data class AccountInfoResponse(
    @Json(name = "customer")
    val customerValue: AccountInfoModel?,
    @Json(name = "successMessage")
    val messageText: String? = null,
    @Json(name = "showPhoneVerify")
    val isShowPhoneVerifyValue: Boolean = false
) {
    /** The update failed: the server sent no customer back. */
    fun hasError(): Boolean = customerValue == null
}
