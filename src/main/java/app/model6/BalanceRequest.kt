/*
 * Request body for adding balance: an amount, nested card data and two flags, each serialised
 * under the key named in its annotation.
 */
package app.model6

import com.squareup.moshi.Json

data class BalanceRequest(
    @field:Json(name = "amount")
    val amount: Double,
    @field:Json(name = "creditCard")
    val creditCard: CreditCardRequest,
    @field:Json(name = "wf")
    val walletFlag: Boolean = true,
    @field:Json(name = "isRegisterCard")
    val registerCard: Boolean
){
    fun amountValue(): Double {
        return amount
    }

    fun creditCardInfo(): CreditCardRequest {
        return creditCard
    }

    fun isWalletFlag(): Boolean {
        return walletFlag
    }

    fun isRegisterCardFlag(): Boolean {
        return registerCard
    }

    override fun toString(): String {
        return "WalletAddBalanceRequest(amount=$amount, creditCard=$creditCard, wf=$walletFlag, isRegisterCard=$registerCard)"
    }
}
