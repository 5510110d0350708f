package com.rallemex.rallemex.network.model

/**
 * The account's customer type, sent as an int; Corporate stands at ordinal 2.
 */
enum class CustomerType(val value: Int) {
    Unknown(0),
    Individual(1),
    Corporate(2);

    companion object {
        /** Throws for a value not listed; the adapters map that to Unknown. */
        @JvmStatic
        fun fromValue(value: Int): CustomerType =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown customer type: $value")
    }
}
