/*
 * Carries a withdrawal amount and a list of detail lines, read from the amount and details JSON
 * keys.
 */
package app.model6

import com.squareup.moshi.Json

data class WithDrawDetailsResponse(
    @field:Json(name = "amount")
    val amount: Double,
    @field:Json(name = "details")
    val details: List<String>
) {
    override fun toString(): String {
        return "WalletWithDrawDetailsResponse(amount=" + amount + ", details=" + details + ")"
    }
}
