/*
 * Wraps a list of ProductViewModel and exposes it read-only as productList; equality and hashing
 * follow the list.
 */
package com.seltavel.codex.models

class AniProductListResponseModel {
    /**
     * lateinit, so reading productList or calling equals, hashCode or toString before products is
     * assigned throws.
     */
    private lateinit var products: List<ProductViewModel>

    /** The mapped products, as the use cases read them. */
    val productList: List<ProductViewModel> get() = products


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AniProductListResponseModel) return false

        // List equality compares the elements pairwise in order, so the same products in a
        // different order are not equal.
        if (products != other.products) return false

        return true
    }

    override fun hashCode(): Int {
        return products.hashCode()
    }

    override fun toString(): String {
        return "AniProductListResponseModel(products=$products)"
    }
}
