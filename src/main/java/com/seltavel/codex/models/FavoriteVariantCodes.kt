/*
 * Holds product variant codes, with equality and hash based on the list contents. Two instances
 * match only when they hold the same codes in the same order.
 */
package com.seltavel.codex.models

class FavoriteVariantCodes(val productVariantCodes: List<String>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteVariantCodes) return false

        if (productVariantCodes != other.productVariantCodes) return false

        return true
    }

    override fun hashCode(): Int {
        return productVariantCodes.hashCode()
    }

    override fun toString(): String {
        return "FavoriteVariantCodes(productVariantCodes=$productVariantCodes)"
    }
}
