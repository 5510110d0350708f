/*
 * Holds eleven nullable attributes describing a product segment and compares, hashes and prints
 * them by value. Every setter is private and no member here assigns one, so each field starts null
 * and other code can only read it. equals and hashCode walk the same fields in the same order.
 */
package com.seltavel.codex.models

class ShoppingCartProductSegmentModel {
    var category: String? = null
        private set
    var category0: String? = null
        private set
    var category1: String? = null
        private set
    var vendorType: String? = null
        private set
    var branchId: Int? = null
        private set
    var price: Double? = null
        private set
    var tax: Double? = null
        private set
    var isFlex: Boolean? = null
        private set
    var isPersonalized: Boolean? = null
        private set
    var personalizationType: String? = null
        private set
    var categoryGroupType: Int? = null
        private set

    /**
     * Checks fields in declaration order and returns false at the first difference; two nulls
     * count as equal, and an object of any other type is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShoppingCartProductSegmentModel) return false
        if (category != other.category) return false
        if (category0 != other.category0) return false
        if (category1 != other.category1) return false
        if (vendorType != other.vendorType) return false
        if (branchId != other.branchId) return false
        if (price != other.price) return false
        if (tax != other.tax) return false
        if (isFlex != other.isFlex) return false
        if (isPersonalized != other.isPersonalized) return false
        if (personalizationType != other.personalizationType) return false
        return categoryGroupType == other.categoryGroupType
    }

    /**
     * Folds each field's hash in with the factor 31, using 0 for null, and Int overflow wraps
     * silently. For example, with only category0 set to a string hashing to h, the result is h
     * times 31 to the ninth power.
     */
    override fun hashCode(): Int {
        var result = category?.hashCode() ?: 0
        result = 31 * result + (category0?.hashCode() ?: 0)
        result = 31 * result + (category1?.hashCode() ?: 0)
        result = 31 * result + (vendorType?.hashCode() ?: 0)
        result = 31 * result + (branchId?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (tax?.hashCode() ?: 0)
        result = 31 * result + (isFlex?.hashCode() ?: 0)
        result = 31 * result + (isPersonalized?.hashCode() ?: 0)
        result = 31 * result + (personalizationType?.hashCode() ?: 0)
        result = 31 * result + (categoryGroupType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShoppingCartProductSegmentModel(category=$category, category0=$category0, category1=$category1, vendorType=$vendorType, branchId=$branchId, price=$price, tax=$tax, isFlex=$isFlex, isPersonalized=$isPersonalized, personalizationType=$personalizationType, categoryGroupType=$categoryGroupType)"
    }


}
