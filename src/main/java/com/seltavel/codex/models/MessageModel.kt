/*
 * Pairs a non-null title and description, with equality on both fields and a hash of 31 * title
 * hash + description hash.
 */
package com.seltavel.codex.models

data class MessageModel(
    val title: String,
    val description: String
) {
    /**
     * Compares title first and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageModel) return false

        if (title != other.title) return false
        return description == other.description
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageModel(title=$title, description=$description)"
    }


}
