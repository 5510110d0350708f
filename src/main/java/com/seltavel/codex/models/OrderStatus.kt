/*
 * Enum of order status codes with a reverse lookup from a numeric code.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
enum class OrderStatus(val type: Int) {
    NONE(-999),
    APPROVED(1),
    PENDING(-1),
    REJECTED_ONCE(2),
    REJECTED_TWICE(3),
    QUALITY_CONTROL(5),
    EXPIRED(4),
    CANCELLED(6),
    ;

    companion object {
        /**
         * Linear scan: findByType(5) returns QUALITY_CONTROL, and findByType(0) returns null,
         * which is distinct from NONE (-999).
         */
        fun findByType(type: Int): OrderStatus? {
            for (element in entries) {
                if (element.type == type) {
                    return element
                }
            }
            return null
        }
    }
}
