/*
 * Holds an optional URL and an optional phone, and compares instances by value.
 */
package com.seltavel.codex.models

class ArMessageDetail(val url: String?, val phone: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArMessageDetail) return false

        if (url != other.url) return false
        if (phone != other.phone) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, so an instance with url "a" and a null phone hashes to 31 times the
        // hash of "a".
        var result = url?.hashCode() ?: 0
        result = 31 * result + (phone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ArMessageDetail(url=$url, phone=$phone)"
    }
}
