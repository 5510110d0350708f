/*
 * Wraps one search result with hand-written value equality; since search is a data class, equality
 * compares its fields.
 */
package com.seltavel.codex.models

class SearchSuggestViewModel {
    var search: SearchSuggestSearchViewModel? = null
        /**
         * The private setter leaves search read-only to outside code.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SearchSuggestViewModel) {
            return false
        }
        if (search != other.search) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null search hashes to 0, consistent with equals treating two null searches as equal.
        return search?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SearchSuggestViewModel(search=$search)"
    }
}
