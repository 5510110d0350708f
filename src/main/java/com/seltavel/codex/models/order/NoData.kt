/*
 * Holds an empty-state description with button text and link, with null-safe value equality.
 */
package com.seltavel.codex.models.order

class NoData {
    /**
     * All three properties start null and have private setters; no code in this class assigns
     * them.
     */
    var description: String? = null
        private set
    var buttonText: String? = null
        private set
    var buttonLink: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoData) return false

        if (description != other.description) return false
        if (buttonText != other.buttonText) return false
        if (buttonLink != other.buttonLink) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0 before the 31-multiplier fold, keeping the hash consistent
        // with equals.
        var result = description?.hashCode() ?: 0
        result = 31 * result + (buttonText?.hashCode() ?: 0)
        result = 31 * result + (buttonLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NoData(description=$description, buttonText=$buttonText, buttonLink=$buttonLink)"
    }
}
