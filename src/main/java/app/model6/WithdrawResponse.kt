/*
 * Holds withdrawal data parsed by Moshi. Balance, giftAmount and maxWithdrawAmount are required
 * Doubles, and parsing fails if any is missing. The information lines and both character limits
 * may be absent and then read as null.
 */
package app.model6

import com.squareup.moshi.Json

data class WithdrawResponse(
    @Json(name = "balance")
    val balance: Double,
    @Json(name = "giftAmount")
    val giftAmount: Double,
    @Json(name = "maxWithdrawAmount")
    val maxWithdrawAmount: Double,
    @Json(name = "informationList")
    val informationList: List<String>?,
    @Json(name = "addBalanceLeftCharLimit")
    val addBalanceLeftCharLimit: Int?,
    @Json(name = "addBalanceRightCharLimit")
    val addBalanceRightCharLimit: Int?
) {
    /**
     * Labelled WalletGetWithDrawResponse; a null list or limit prints as "null".
     */
    override fun toString(): String =
        "WalletGetWithDrawResponse(balance=$balance, giftAmount=$giftAmount, " +
            "maxWithdrawAmount=$maxWithdrawAmount, informationList=$informationList, " +
            "addBalanceLeftCharLimit=$addBalanceLeftCharLimit, " +
            "addBalanceRightCharLimit=$addBalanceRightCharLimit)"
}
