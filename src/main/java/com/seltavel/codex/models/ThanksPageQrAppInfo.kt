/*
 * Wraps an optional description for the thanks page's QR app section and compares instances by
 * value.
 */
package com.seltavel.codex.models

class ThanksPageQrAppInfo {
    var description: String? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThanksPageQrAppInfo) return false

        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // A null description hashes to 0, which agrees with equals, where two nulls count as
        // equal.
        return description?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ThanksPageQrAppInfo(description=$description)"
    }
}
