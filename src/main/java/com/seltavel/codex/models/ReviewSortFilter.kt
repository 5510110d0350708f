/*
 * Describes one sort option by id, display name and a selected flag. Equality and hashing use all
 * three, so the same id with a different selection state compares unequal.
 */
package com.seltavel.codex.models

class ReviewSortFilter {
    var id: Int = 0
        private set
    /**
     * Reading name before it is assigned throws, including from equals, hashCode and toString.
     */
    lateinit var name: String
        private set
    var selected: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ReviewSortFilter
        if (id != other.id) return false
        if (selected != other.selected) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReviewSortFilter(id=$id, selected=$selected, name=$name)"
    }
}
