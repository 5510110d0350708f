/*
 * Wraps a ShoppingCartItemViewModel with a favorite flag and a default variant code, and gives the
 * wrapper value equality over all three fields.
 */
package com.seltavel.codex.models.order

import com.seltavel.codex.models.ShoppingCartItemViewModel

class FavoriteModel(
    val isFav: Boolean,
    val defaultVariantCode: String,
    val model: ShoppingCartItemViewModel
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteModel) return false

        if (isFav != other.isFav) return false
        if (defaultVariantCode != other.defaultVariantCode) return false
        // This comparison relies on ShoppingCartItemViewModel's own equals.
        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same fields in the same order that equals compares them, folding each in with
        // multiplier 31, so equal instances share a hash.
        var result = isFav.hashCode()
        result = 31 * result + defaultVariantCode.hashCode()
        result = 31 * result + model.hashCode()
        return result
    }

    override fun toString(): String {
        return "FavoriteModel(isFav=$isFav, defaultVariantCode=$defaultVariantCode, model=$model)"
    }

}
