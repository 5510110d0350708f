/*
 * Describes one wallet transaction as Moshi reads it from JSON, with one property per key named in
 * each @field:Json annotation. TransactionsResponse keeps a list of these in its items property.
 * orderId and mobileOrderDetailLink are the only nullable properties, so code reading them must
 * handle null, and subTexts is a list that may be empty.
 */
package app.model6

import com.squareup.moshi.Json

data class TransactionModel(
    @field:Json(name = "amount")
    val amount: Double,
    @field:Json(name = "isPositive")
    val isPositive: Boolean,
    @field:Json(name = "type")
    val type: Int,
    @field:Json(name = "orderId")
    val orderId: Int?,
    @field:Json(name = "transactionDate")
    val transactionDate: String,
    @field:Json(name = "subTexts")
    val subTexts: List<String>,
    @field:Json(name = "title")
    val title: String,
    @field:Json(name = "earnedGiftAmount")
    val earnedGiftAmount: Double,
    @field:Json(name = "spentGiftAmount")
    val spentGiftAmount: Double,
    @field:Json(name = "mobileOrderDetailLink")
    val mobileOrderDetailLink: String?
) {
    /**
     * Appends each property in declared order; a null orderId or link prints as the word null, as
     * StringBuilder.append does for a null argument.
     */
    override fun toString(): String {
        val builder = StringBuilder("WalletTransactionModel(amount=")
        builder.append(amount)
        builder.append(", isPositive=")
        builder.append(isPositive)
        builder.append(", type=")
        builder.append(type)
        builder.append(", orderId=")
        builder.append(orderId)
        builder.append(", transactionDate=")
        builder.append(transactionDate)
        builder.append(", subTexts=")
        builder.append(subTexts)
        builder.append(", title=")
        builder.append(title)
        builder.append(", earnedGiftAmount=")
        builder.append(earnedGiftAmount)
        builder.append(", spentGiftAmount=")
        builder.append(spentGiftAmount)
        builder.append(", mobileOrderDetailLink=")
        builder.append(mobileOrderDetailLink)
        builder.append(")")
        return builder.toString()
    }
}
