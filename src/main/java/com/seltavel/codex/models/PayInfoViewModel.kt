/*
 * Holds payment details for a pay step: price, two product group id lists, contract checkbox and
 * subscription flags, a price-and-stock check and an optional discount error. Every setter is
 * private, so values are assigned only inside the class, and equality, hashing and toString cover
 * all seven fields.
 */
package com.seltavel.codex.models

import com.seltavel.codex.models.order.PriceViewModel

class PayInfoViewModel {

    /**
     * Reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException; equals, hashCode and toString read all four lateinit
     * fields, so they throw on an instance that is not fully filled.
     */
    lateinit var price: PriceViewModel
        private set
    lateinit var productGroupIds: List<Int>
        private set
    /**
     * The explicit getter and private setter only read and store the backing field, the same as
     * the other flags.
     */
    var showContractCheckBox: Boolean = false
        get() = field
        private set(value) {
            field = value
        }
    lateinit var axProductGroupIds: List<Int>
        private set
    var isSubscription: Boolean = false
        private set
    lateinit var checkPriceAndStock: CheckPriceAndStock
        private set
    var discountErrorMessage: String? = null
        private set
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayInfoViewModel) return false
        val o = other
        if (price != o.price) return false
        if (productGroupIds != o.productGroupIds) return false
        if (showContractCheckBox != o.showContractCheckBox) return false
        if (axProductGroupIds != o.axProductGroupIds) return false
        if (isSubscription != o.isSubscription) return false
        if (checkPriceAndStock != o.checkPriceAndStock) return false
        if (discountErrorMessage != o.discountErrorMessage) return false
        return true
    }

    override fun hashCode(): Int {
        var result = price.hashCode()
        result = 31 * result + productGroupIds.hashCode()
        result = 31 * result + showContractCheckBox.hashCode()
        result = 31 * result + axProductGroupIds.hashCode()
        result = 31 * result + isSubscription.hashCode()
        result = 31 * result + checkPriceAndStock.hashCode()
        // Only the discount message is nullable, so it alone falls back to 0; Boolean hashCode
        // yields 1231 for true and 1237 for false.
        result = 31 * result + (discountErrorMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PayInfoViewModel(price=$price, productGroupIds=$productGroupIds, showContractCheckBox=$showContractCheckBox, axProductGroupIds=$axProductGroupIds, isSubscription=$isSubscription, checkPriceAndStock=$checkPriceAndStock, discountErrorMessage=$discountErrorMessage)"
    }
}
