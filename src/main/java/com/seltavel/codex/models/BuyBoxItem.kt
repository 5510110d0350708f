/*
 * Holds one seller offer for a buy box: branch name and rating, delivery and discount text, links
 * and a PriceViewModel. Every property is a val fixed at null or false, and the class declares no
 * constructor parameters or setters, so the shown code never assigns any other value. Equality,
 * hashing and printing are written out by hand in the manner of a data class.
 */
package com.seltavel.codex.models

import com.seltavel.codex.models.order.PriceViewModel

class BuyBoxItem {
    val branchName : String? = null
    val branchRating : String? = null
    val ratingColorHex : String? = null
    val deliveryEstimationText : String? = null
    val discountText : String? = null
    val hasCargoPrice : Boolean = false
    val link : String? = null
    val storeLink : String? = null
    val price : PriceViewModel? = null
    private val productId : Int? = null
    private val ratingLevel : String? = null
    private val sequence : Int? = null
    private val storeId : Int? = null
    /**
     * Compares all thirteen properties, the four private ones included. Two offers that differ
     * only in productId, ratingLevel, sequence or storeId are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuyBoxItem) return false

        if (branchName != other.branchName) return false
        if (branchRating != other.branchRating) return false
        if (ratingColorHex != other.ratingColorHex) return false
        if (deliveryEstimationText != other.deliveryEstimationText) return false
        if (discountText != other.discountText) return false
        if (hasCargoPrice != other.hasCargoPrice) return false
        if (link != other.link) return false
        if (storeLink != other.storeLink) return false
        if (price != other.price) return false
        if (productId != other.productId) return false
        if (ratingLevel != other.ratingLevel) return false
        if (sequence != other.sequence) return false
        if (storeId != other.storeId) return false

        return true
    }

    /**
     * Folds the same thirteen properties, in the same order as equals, with the multiply-by-31
     * scheme. Equal items get equal hashes, each null adds 0, and hasCargoPrice adds Boolean's own
     * hash even when false.
     */
    override fun hashCode(): Int {
        var result = branchName?.hashCode() ?: 0
        result = 31 * result + (branchRating?.hashCode() ?: 0)
        result = 31 * result + (ratingColorHex?.hashCode() ?: 0)
        result = 31 * result + (deliveryEstimationText?.hashCode() ?: 0)
        result = 31 * result + (discountText?.hashCode() ?: 0)
        result = 31 * result + hasCargoPrice.hashCode()
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (storeLink?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (productId?.hashCode() ?: 0)
        result = 31 * result + (ratingLevel?.hashCode() ?: 0)
        result = 31 * result + (sequence?.hashCode() ?: 0)
        result = 31 * result + (storeId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, including the private ones that have no other reader in this class.
     */
    override fun toString(): String {
        return "BuyBoxItem(branchName=$branchName, branchRating=$branchRating, ratingColorHex=$ratingColorHex, deliveryEstimationText=$deliveryEstimationText, discountText=$discountText, hasCargoPrice=$hasCargoPrice, link=$link, storeLink=$storeLink, price=$price, productId=$productId, ratingLevel=$ratingLevel, sequence=$sequence, storeId=$storeId)"
    }

}
