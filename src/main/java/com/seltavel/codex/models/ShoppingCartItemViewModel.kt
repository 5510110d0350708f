/*
 * Wraps one cart entry, an optional product plus two lists of extra models and an identifier,
 * compared, hashed and printed by value. Equality reaches into ShoppingCartItemProduct.equals, and
 * the three lateinit properties must be set before equals, hashCode or toString runs.
 */
package com.seltavel.codex.models

class ShoppingCartItemViewModel {
    var product: ShoppingCartItemProduct? = null
        private set
    lateinit var extraCards: List<AdditionalProductModel>
        private set
    /**
     * Unlike its siblings this list has a public setter.
     */
    lateinit var extraProducts: List<AdditionalProductModel>
    lateinit var shoppingCartIdentifier: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShoppingCartItemViewModel) return false

        if (product != other.product) return false
        if (extraCards != other.extraCards) return false
        if (extraProducts != other.extraProducts) return false
        if (shoppingCartIdentifier != other.shoppingCartIdentifier) return false

        return true
    }

    override fun hashCode(): Int {
        var result = product?.hashCode() ?: 0
        result = 31 * result + extraCards.hashCode()
        result = 31 * result + extraProducts.hashCode()
        result = 31 * result + shoppingCartIdentifier.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShoppingCartItemViewModel(product=$product, extraCards=$extraCards, extraProducts=$extraProducts, shoppingCartIdentifier=$shoppingCartIdentifier)"
    }


}
