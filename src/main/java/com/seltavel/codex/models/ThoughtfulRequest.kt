/*
 * Pairs a private id with a boolean value and compares instances by both; neither field can be
 * read from outside the class.
 */
package com.seltavel.codex.models

class ThoughtfulRequest(private val id: Int, private val value: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThoughtfulRequest) return false

        if (id != other.id) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, id 3 with true hashes to 31*3 + 1231 = 1324.
        var result = id
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "ThoughtfulRequest(id=$id, value=$value)"
    }
}
