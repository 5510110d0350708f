/*
 * Holds an optional title and no-data text, compared, hashed and printed by value.
 */
package com.seltavel.codex.models

/**
 * Both fields have private setters that the class never calls, so they stay null unless a
 * reflection-based parser fills them.
 */
class ConditionalInfoModel {

    var noDataText: String? = null
        private set
    var title: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConditionalInfoModel) return false

        if (noDataText != other.noDataText) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = noDataText?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConditionalInfoModel(noDataText=$noDataText, title=$title)"
    }

}
