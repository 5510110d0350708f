package com.rallemex.rallemex.network.model

/** What the coupon's button offers: collect it, it is collected, or order with it. */
enum class Status {
    COLLECT,
    COLLECTED,
    ORDER
}
