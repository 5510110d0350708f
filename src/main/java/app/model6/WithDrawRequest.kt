/*
 * Request body holding a single amount, which may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class WithDrawRequest(
    @field:Json(name = "amount")
    val amount: Double?
) {
    override fun toString(): String {
        return "WalletWithDrawRequest(amount=" + amount + ")"
    }
}
