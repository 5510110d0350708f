/*
 * Maps integer status codes of loyalty transactions to constants; fromCode turns a null or
 * unlisted code into UNKNOWN.
 */
package com.rallemex.rallemex.network.model

/** State of a loyalty transaction. */
enum class LoyaltyTransactionStatusType(val code: Int) {
    PENDING(1),
    APPROVED(2),
    CANCELLED(3),
    UNKNOWN(0);

    companion object {
        @JvmStatic
        fun fromCode(code: Int?): LoyaltyTransactionStatusType = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
