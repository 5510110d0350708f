/*
 * Holds a page of favourite products, plus flags for the last page and for whether any favourite
 * exists. Two instances are equal only when all three fields match.
 */
package com.seltavel.codex.models

class CustomerFavoriteViewModel {
    private var products : List<ProductViewModel>? = null
    private var isLastPage : Boolean = false
    private var haveFavoriteProduct : Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerFavoriteViewModel) return false

        if (products != other.products) return false
        if (isLastPage != other.isLastPage) return false
        if (haveFavoriteProduct != other.haveFavoriteProduct) return false

        return true
    }

    /**
     * Combines the same fields that equals checks, using the multiplier 31, so equal objects share
     * a hash; null products count as 0.
     */
    override fun hashCode(): Int {
        var result = products?.hashCode() ?: 0
        result = 31 * result + isLastPage.hashCode()
        result = 31 * result + haveFavoriteProduct.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomerFavoriteViewModel(products=$products, isLastPage=$isLastPage, haveFavoriteProduct=$haveFavoriteProduct)"
    }
}
