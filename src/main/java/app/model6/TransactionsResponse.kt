/*
 * Holds wallet history: the items list of TransactionModel entries plus the balance, gift balance
 * and wallet id. totalRecordCount comes from its own JSON key and is not computed from items, so
 * the two can differ.
 */
package app.model6

import com.squareup.moshi.Json

data class TransactionsResponse(
    @field:Json(name = "items")
    val items: List<TransactionModel>,
    @field:Json(name = "balance")
    val balance: Double,
    @field:Json(name = "giftBalance")
    val giftBalance: Double,
    @field:Json(name = "walletId")
    val walletId: Int,
    @field:Json(name = "totalRecordCount")
    val totalRecordCount: Int
) {
    /**
     * Prints items through List.toString, which calls each TransactionModel's toString.
     */
    override fun toString(): String {
        val builder = StringBuilder("WalletTransactionsResponse(items=")
        builder.append(items)
        builder.append(", balance=")
        builder.append(balance)
        builder.append(", giftBalance=")
        builder.append(giftBalance)
        builder.append(", walletId=")
        builder.append(walletId)
        builder.append(", totalRecordCount=")
        builder.append(totalRecordCount)
        builder.append(")")
        return builder.toString()
    }
}
