package com.rallemex.rallemex.network.model

/** Whether a loyalty transaction earned or spent points; the payload sends the name. */
enum class LoyaltyPointType {
    EARNED,
    SPENT,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun fromCode(code: String?): LoyaltyPointType =
            entries.firstOrNull { it.name.equals(code, ignoreCase = true) } ?: UNKNOWN
    }
}
