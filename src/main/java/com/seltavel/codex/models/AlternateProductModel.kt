/*
 * Wraps an optional AlternateProduct behind a private setter and compares and hashes instances by
 * that product alone.
 */
package com.seltavel.codex.models

class AlternateProductModel {
    var alternateProduct: AlternateProduct? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlternateProductModel) return false

        if (alternateProduct != other.alternateProduct) return false

        return true
    }

    override fun hashCode(): Int {
        // A null product hashes to 0, which matches equals: two wrappers that both hold null are
        // equal.
        return alternateProduct?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AlternateProductModel(alternateProduct=$alternateProduct)"
    }
}
