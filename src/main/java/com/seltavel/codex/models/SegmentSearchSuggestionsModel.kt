/*
 * Compares, hashes and prints a search suggestion by all four of its values, so equal values act
 * as one key in sets and maps.
 */
package com.seltavel.codex.models

class SegmentSearchSuggestionsModel (
    val text: String?,
    val listType: String?,
    val position: Int,
    val suggestedUrl: String
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SegmentSearchSuggestionsModel) return false
        if (text != other.text) return false
        if (listType != other.listType) return false
        if (position != other.position) return false
        if (suggestedUrl != other.suggestedUrl) return false
        return true
    }

    /**
     * A null text or listType hashes as 0; e.g. both null, position 2 and URL "a" give
     * 31*(31*0+2)+97 = 159.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (listType?.hashCode() ?: 0)
        result = 31 * result + (position)
        result = 31 * result + suggestedUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "SegmentSearchSuggestionsModel(text=$text, listType=$listType, position=$position, suggestedUrl=$suggestedUrl)"
    }
}
