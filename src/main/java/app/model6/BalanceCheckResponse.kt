/*
 * Carries a single successMessage decoded from JSON, readable both as the property and through
 * successText().
 */
package app.model6

import com.squareup.moshi.Json

data class BalanceCheckResponse(
    @field:Json(name = "successMessage")
    val successMessage: String
){
    fun successText(): String {
        return successMessage
    }

    override fun toString(): String {
        return "WalletAddBalanceCheckResponse(successMessage=$successMessage)"
    }
}
