/*
 * Holds three nullable strings with value-based equality. The setters are private, so code outside
 * the class can only read them.
 */
package com.seltavel.codex.models

class SummaryItem {

    var link: String? = null
        private set

    var linkText: String? = null
        private set

    var text: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SummaryItem) return false

        if (link != other.link) return false
        if (linkText != other.linkText) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the multiplier 31 and counts a null as 0, so objects that are
        // equal under equals get equal hashes.
        var result = link?.hashCode() ?: 0
        result = 31 * result + (linkText?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SummaryItem(link=$link, linkText=$linkText, text=$text)"
    }
}
