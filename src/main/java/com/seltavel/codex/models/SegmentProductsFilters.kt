/*
 * Serializable filter that pairs a type string with a list of values, compared and hashed by
 * value.
 */
package com.seltavel.codex.models

import kotlinx.serialization.Serializable

@Serializable
class SegmentProductsFilters(val type: String, val value: List<String>) {

    @Suppress("EqualsOrHashCode")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SegmentProductsFilters) return false

        if (type != other.type) return false
        // Lists compare element by element in order, so the same values in a different order are
        // not equal.
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "SegmentProductsFilters(type=$type, value=$value)"
    }

}
