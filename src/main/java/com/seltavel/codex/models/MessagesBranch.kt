/*
 * Holds a nullable name and url, readable anywhere but assignable only inside the class, with
 * equality and hashing over both values.
 */
package com.seltavel.codex.models

class MessagesBranch {
    var name: String? = null
        private set
    var url: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagesBranch) return false

        if (name != other.name) return false
        return url == other.url
    }

    /**
     * A null counts as 0, so an instance with both values null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessagesBranch(name=$name, url=$url)"
    }


}
