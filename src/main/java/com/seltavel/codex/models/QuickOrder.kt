/*
 * A read-only value model with a main text, a free flag and its text, and an optional price.
 * Equality, hashing and toString all use these four fields.
 */
package com.seltavel.codex.models

import com.seltavel.codex.models.order.PriceViewModel

class QuickOrder {
    /**
     * This is lateinit, so any read throws UninitializedPropertyAccessException while it is
     * unassigned, including reads from equals, hashCode and toString.
     */
    private lateinit var mainText: String
    private var isFree: Boolean = false
    private lateinit var freeText: String
    private var price: PriceViewModel? = null


    fun getMainText() = mainText
    fun isFree() = isFree
    fun getFreeText() = freeText
    fun getPrice() = price


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickOrder) return false

        if (mainText != other.mainText) return false
        if (isFree != other.isFree) return false
        if (freeText != other.freeText) return false
        if (price != other.price) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mainText.hashCode()
        result = 31 * result + isFree.hashCode()
        result = 31 * result + freeText.hashCode()
        // A null price adds 0, so two orders with null prices and matching other fields hash
        // alike, which stays consistent with equals.
        result = 31 * result + (price?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QuickOrder(mainText=$mainText, isFree=$isFree, freeText=$freeText, price=$price)"
    }

    
}
